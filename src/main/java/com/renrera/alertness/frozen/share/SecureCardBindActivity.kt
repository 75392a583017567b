/*
 * On creation the activity asks UsersDataManager for the tracked users and draws a Compose screen
 * from its responseFlow, so the list fills in when that flow emits. The typed code lives only in
 * Compose state. The confirm button hands it to bind, which calls addTrackingUser in the
 * activity's lifecycle scope and reports the outcome with a toast.
 */
package com.renrera.alertness.frozen.share

import android.os.Bundle
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.lifecycleScope
import com.renrera.alertness.frozen.R
import com.renrera.alertness.frozen.composable.CommonButton
import com.renrera.alertness.frozen.manager.UsersDataManager
import com.renrera.alertness.frozen.ui.theme.NormalTheme
import kotlinx.coroutines.launch

/**
 * Pairs this device with a company's secure code and lists the devices paired so far (the friend list).
 * Opened from the share screen: "Manage devices" (no PAGE_TYPE) and "Enter secure company code"
 * ([TYPE_BIND_SHARE_PAGE]), which only changes the title.
 */
class SecureCardBindActivity : ComponentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra reads as 0, so only an explicit TYPE_BIND_SHARE_PAGE gives the
        // code-entry title.
        val bindPage = intent.getIntExtra(PAGE_TYPE, 0) == TYPE_BIND_SHARE_PAGE
        val manager = UsersDataManager.getInstance()
        manager.requestTrackingUsersData()
        setContent {
            NormalTheme {
                val code = remember { mutableStateOf("") }
                // Starts as null, which shows an empty list until the manager emits.
                val list by manager.responseFlow.collectAsState(null)
                Column(Modifier.fillMaxSize().padding(16.dp)) {
                    Text(
                        stringResource(if (bindPage) R.string.enter_secure_company_code else R.string.manage_device),
                        style = MaterialTheme.typography.titleLarge
                    )
                    OutlinedTextField(
                        value = code.value,
                        onValueChange = { code.value = it.trim() },
                        modifier = Modifier.fillMaxWidth().padding(vertical = 16.dp),
                        placeholder = { Text(stringResource(R.string.enter_secure_code)) },
                        singleLine = true
                    )
                    CommonButton(content = stringResource(R.string.confirm), onClick = { bind(code.value) })
                    Text(stringResource(R.string.you_have_paired_devices_in), Modifier.padding(top = 24.dp))
                    LazyColumn {
                        // A null response and null data both show no rows.
                        items(list?.data.orEmpty()) { Text(it.nickName, Modifier.padding(vertical = 8.dp)) }
                    }
                }
            }
        }
    }

    private fun bind(code: String) {
        // Input is trimmed as it is typed, so blank input arrives here as empty and gets this
        // toast.
        if (code.isEmpty()) {
            Toast.makeText(this, R.string.please_fill_search_text, Toast.LENGTH_SHORT).show()
            return
        }
        // The launch is tied to the activity's lifecycle, so a reply after the activity is
        // destroyed shows no toast.
        lifecycleScope.launch {
            // A null response gives a null code and so the network_error toast. The success code
            // and the invited code both count as added.
            val result = UsersDataManager.getInstance().addTrackingUser(code, code)?.responseCode
            Toast.makeText(
                this@SecureCardBindActivity,
                if (result == UsersDataManager.RESPONSE_CODE_SUCCESS || result == UsersDataManager.RESPONSE_CODE_INVITED)
                    R.string.add_track_success else R.string.network_error,
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    companion object {
        const val PAGE_TYPE = "PAGE_TYPE"
        const val TYPE_BIND_SHARE_PAGE = 1
    }
}
