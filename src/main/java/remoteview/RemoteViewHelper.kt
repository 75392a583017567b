package remoteview

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.RemoteViews
import androidx.core.graphics.drawable.toBitmap
import com.renrera.alertness.frozen.R
import com.renrera.alertness.frozen.recall.entity.RecallContentEntity
import com.renrera.alertness.frozen.recall.entity.RecallData

/** Fills the recall notification templates: icon, texts, hidden views, and the layout for an unknown template. */
class RemoteViewHelper {

    /** The downloaded icon, else the scene's icon. */
    fun bindIcon(views: RemoteViews, data: RecallData, iv: Drawable?) {
        if (iv != null) views.setImageViewBitmap(R.id.iv, iv.toBitmap())
        else views.setImageViewResource(R.id.iv, data.icon)
    }

    /** Title and the button text. */
    fun bindContent(views: RemoteViews, rc: RecallContentEntity) {
        views.setTextViewText(R.id.title, rc.title)
        views.setTextViewText(R.id.btStatus, rc.positive)
    }

    fun hideElement(views: RemoteViews, id: Int) = views.setViewVisibility(id, View.GONE)

    /** A template name the app doesn't know: the plain news layout with every text. */
    fun createDefaultViews(data: RecallData, iv: Drawable?): RemoteViews =
        RemoteViews("com.renrera.alertness.frozen", R.layout.notification_news_90_style1).apply {
            bindIcon(this, data, iv)
            bindContent(this, data.content)
            setTextViewText(R.id.tvDate, data.content.content)
            setTextViewText(R.id.tvRemaining, data.content.negative)
        }
}
