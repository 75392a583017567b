/*
 * Exposes a per-Context DataStore that keeps the notification response in notificationResponse.pb
 * through RecallResponseSerializer.
 */
package com.renrera.alertness.frozen.api.content

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.dataStore
import com.zenralix.notification.nano.RecallProto

val Context.recallDataStore: DataStore<RecallProto.NotificationResponse> by dataStore(
    fileName = "notificationResponse.pb",
    serializer = RecallResponseSerializer
)
