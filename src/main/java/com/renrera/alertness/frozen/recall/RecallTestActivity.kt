/*
 * Builds a Compose screen of test buttons: some log the stored preference values for a page,
 * others fire recall alerts for fixed test scenes. onCreate sets Content as the screen, and
 * Content calls the activity's PolicyItem and TriggerItem composables. Nothing reads or alerts
 * until a button is clicked.
 */
package com.renrera.alertness.frozen.recall

import android.annotation.SuppressLint
import android.os.Bundle
import android.util.Log
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.renrera.alertness.frozen.ui.theme.NormalTheme
import com.google.gson.Gson
import prefs.PreferenceStoreFactory

/**
 * 召回测试窗口
 */
@SuppressLint("InlinedApi")
class RecallTestActivity : AppCompatActivity() {

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    setContent {
      NormalTheme {
        Content(this@RecallTestActivity)
      }
    }
  }

  @Composable
  fun PolicyItem(content: String, pageName: String) {
    // Each click reads the page's store again, so the log shows the values current at click time.
    Button(
        onClick = {
          // Serializes every non-null value stored for the page
          for (prefsKV in PreferenceStoreFactory.from(this).store(pageName).all) {
            if (prefsKV.value == null) {
              continue
            }
            // Each entry is logged as page name, key and JSON of its value, using a new Gson per
            // entry.
            Log.d("RecallTestActivity", "$pageName ${prefsKV.key}: ${Gson().toJson(prefsKV.value)}")
          }
        }
    ) {
      Text(text = content)
    }
  }

  /**
   * A click calls alert with the scene, a fixed 0, the optional extras (null by default) and this
   * activity.
   */
  @Composable
  fun TriggerItem(scene: String, content: String, extras: Bundle? = null) {
    Button(
        onClick = {
          RecallAlertManager.getInstance().alert(scene, 0, extras, this@RecallTestActivity)
        }
    ) {
      Text(text = content)
    }
  }
}

@Composable
fun Content(activity: RecallTestActivity) {
  // remember keeps one Bundle across recompositions, and both area buttons share it.
  val bundle = remember {
    Bundle().apply {
      putString("keyFriendName", "test_user")
      putString("keyAreaName", "test_ara")
    }
  }

  Column(
      modifier = Modifier
          .fillMaxSize()
          .verticalScroll(rememberScrollState())
          .padding(horizontal = 16.dp),
      verticalArrangement = Arrangement.Top,
      horizontalAlignment = Alignment.Start
  ) {
    // The second argument is the store name that PolicyItem reads from.
    activity.PolicyItem("Global Policy", "GlobalAds")
    activity.PolicyItem("Recall", "page_recall")
    // The backslashes keep each dollar sign literal, so Kotlin does not read it as a string
    // template.
    activity.TriggerItem("\$Bright_On_Bright_Alert\$_inner_test", "亮屏")
    activity.TriggerItem("\$Ring_And_Ring_Alert\$_inner_test", "定时")
    activity.TriggerItem("\$Return_To_Return_Alert\$_inner_test", "切到后台")
    activity.TriggerItem("\$Friend_Enter_Area_Alert\$_inner_test", "进入区域", bundle)
    activity.TriggerItem("\$Friend_Left_Area_Alert\$_inner_test", "离开区域", bundle)
  }
}
