/*
 * Tracks whether both fine and coarse location permissions are granted and exposes the answer as a
 * boolean state flow. As a lifecycle observer it must get onCreate first, because that is where
 * the permission launcher is registered, and requestLocationPermission uses that lateinit
 * launcher. A request sets the flow to true at once if both permissions are already held.
 * Otherwise it opens the system dialog, unless a saved preference shows an earlier request and no
 * rationale is offered any more. The launcher's callback then writes the outcome back to the flow.
 */
package com.renrera.alertness.frozen.alert

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.renrera.alertness.frozen.utils.SharedPreferenceUtil
import kotlinx.coroutines.flow.MutableStateFlow
import java.util.Objects

@Suppress("DEPRECATION")
class LocationRepository(
    val activity: Activity,
    private val activityResultRegistry: ActivityResultRegistry
) : DefaultLifecycleObserver {

    // 键值  （需保存到sp)
    private val requiredPermissionKey = "key_has_required_permission"

    // 权限启动器
    private lateinit var resultPermissionLaunch: ActivityResultLauncher<Array<String>>

    // 权限状态
    private val _permissionState = MutableStateFlow(false)
    /**
     * This returns the same MutableStateFlow instance that the callbacks in onCreate write to.
     */
    val permissionState get() = _permissionState

    /**
     * 请求定位权限
     */
    fun requestLocationPermission() {
        // 判断是否需要显示权限请求理由（请求过，但用户点的拒绝)
        if (
            ActivityCompat.shouldShowRequestPermissionRationale(
                activity,
                Manifest.permission.ACCESS_FINE_LOCATION
            )
        ) {

        }

        // 判断是否已经有了权限
        if (
            ContextCompat.checkSelfPermission(
                activity,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED &&
            ContextCompat.checkSelfPermission(
                activity,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            // 如果有权限，更新权限状态
            _permissionState.value = true
            // When both permissions are already granted, no dialog is shown and the saved request
            // flag is left as it is.
            return
        }

        // 判断是否已经请求权限，如果请求过，判断有没有勾选不再提示，如果有，则不再请求
        if (
            (SharedPreferenceUtil.getBoolean(requiredPermissionKey, false) &&
                    !ActivityCompat.shouldShowRequestPermissionRationale(
                        activity,
                        Manifest.permission.ACCESS_FINE_LOCATION
                    ))
        ) {
            // An earlier request with no rationale now offered is taken to mean the user will not
            // be asked again, so no dialog opens and the flow keeps its current value.
            return
        }


        // 调起权限申请
        resultPermissionLaunch.launch(
            arrayOf(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION,
            )
        )
        // 记录已经请求过权限
        SharedPreferenceUtil.putBoolean(requiredPermissionKey, true)
    }


    /**
     * 创建时注册回调
     */
    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        //启动设置
        activityResultRegistry.register(
            "setting",
            owner,
            ActivityResultContracts.StartActivityForResult(),
        ) {
            // The result code is not read; when the launched activity returns, both permissions
            // are checked again from scratch.
            val hasAllPermission = ContextCompat.checkSelfPermission(
                activity,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(
                        activity,
                        Manifest.permission.ACCESS_COARSE_LOCATION
                    ) == PackageManager.PERMISSION_GRANTED
            _permissionState.value = hasAllPermission
        }
        // Registering here, during onCreate, is what sets resultPermissionLaunch; the keys
        // "setting" and "permission" are kept distinct within the registry.
        resultPermissionLaunch = activityResultRegistry.register(
            "permission",
            owner,
            ActivityResultContracts.RequestMultiplePermissions()
        ) { result ->
            // result 是一个map, key是权限，value是拒绝和通过
            Objects.toString(result)
            ActivityCompat.shouldShowRequestPermissionRationale(
                activity,
                Manifest.permission.ACCESS_FINE_LOCATION
            )
            val hasAllPermission = result[Manifest.permission.ACCESS_FINE_LOCATION] ?: false &&
                    result[Manifest.permission.ACCESS_COARSE_LOCATION] ?: false
            // Each dialog result replaces the flow's value, so collectors always see the latest
            // answer.
            _permissionState.value = hasAllPermission
        }
    }

}
