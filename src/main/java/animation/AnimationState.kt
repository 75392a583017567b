package animation

/** The state a rating bar's stars animate in. */
enum class AnimationState { Idle }
