/*
 * Renders the body of a delete-confirmation dialog: a rounded white card with a bold header, body
 * text and two equal pill buttons. The confirm button asks the model to delete the area and then
 * closes the dialog by setting openDialog to false. The cancel button only sets openDialog to
 * false.
 */
package com.renrera.alertness.frozen.alert

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.renrera.alertness.frozen.ui.theme.ThemeColors

@Composable
internal fun DeleteDialogContent(openDialog: MutableState<Boolean>, viewModel: AlertAreaModel) {
    // Padding comes before background, so the 24dp side inset stays transparent and the white
    // rounded card is drawn only inside it.
    Column(
        modifier = Modifier
            .padding(horizontal = 24.dp)
            .background(Color.White, RoundedCornerShape(16.dp)),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Spacer(modifier = Modifier.size(20.dp))

        // Color(0xCC000000) is black with alpha 0xCC, about 80% opacity, and is used for both the
        // header and the body text.
        Text(
            text = stringResource(id = com.renrera.alertness.frozen.R.string.deceleration_dialog_header_text),
            color = Color(0xCC000000),
            fontSize = 20.sp,
            fontWeight = FontWeight.Bold
        )

        Spacer(modifier = Modifier.size(20.dp))

        Text(
            text = stringResource(id = com.renrera.alertness.frozen.R.string.decleration_dialog_body_text),
            color = Color(0xCC000000),
            fontSize = 14.sp
        )

        Spacer(modifier = Modifier.size(20.dp))

        // Both buttons take weight 0.5f, so they split equally the row width left after the 12dp
        // padding and the 16dp spacer.
        Row(
            modifier = Modifier
                .padding(horizontal = 12.dp),
            horizontalArrangement = Arrangement.Start,
        ) {
            // Remembered so the same interaction source survives recomposition; with indication =
            // null, no ripple or pressed highlight is drawn on either button.
            val interactionSource = remember { MutableInteractionSource() }
            // A 22dp corner radius is half the 44dp height, which gives the button fully rounded
            // ends.
            Box(
                modifier = Modifier
                    .height(44.dp)
                    .weight(weight = 0.5f)
                    .background(
                        Color(0xFFE2E2E2),
                        RoundedCornerShape(22.dp)
                    )
                    .clickable(
                        interactionSource = interactionSource,
                        indication = null,
                        role = Role.Button,
                        onClick = {
                            viewModel.deleteArea()
                            openDialog.value = false
                        }
                    ),
                contentAlignment = Alignment.Center,
            ) {
                Text(
                    text = stringResource(id = com.renrera.alertness.frozen.R.string.confirm),
                    color = ThemeColors.Black60,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Medium
                )
            }
            Spacer(modifier = Modifier.width(16.dp))

            val interactionSource2 = remember { MutableInteractionSource() }
            // Keyed on openDialog, the lambda is rebuilt only when a different state object is
            // passed, so clickable gets the same callback across recompositions.
            val onClick: () -> Unit = remember(openDialog) {
                { openDialog.value = false }
            }
            // The cancel button has the same size and shape as the confirm button, but it is
            // filled with a horizontal two-colour gradient.
            Box(
                modifier = Modifier
                    .height(44.dp)
                    .weight(weight = 0.5f)
                    .background(
                        Brush.horizontalGradient(
                            colors = listOf(Color(0xFF6B12FF), Color(0xFF8C00FF))
                        ),
                        RoundedCornerShape(22.dp)
                    )
                    .clickable(
                        interactionSource = interactionSource2,
                        indication = null,
                        role = Role.Button,
                        onClick = onClick
                    ),
                contentAlignment = Alignment.Center,
            ) {
                Text(
                    text = stringResource(id = com.renrera.alertness.frozen.R.string.cancel),
                    color = Color.White,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Medium
                )
            }
        }
        // The bottom spacer matches the 20dp top spacer, so the card's content sits with equal
        // space above and below.
        Spacer(modifier = Modifier.size(20.dp))
    }
}
