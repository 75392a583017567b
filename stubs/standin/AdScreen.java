// Stand-in: the placeholder screen a stand-in full-screen ad shows ("Ad" and a close control); reports shown and dismissed.
package standin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

public class AdScreen extends Activity {
    public interface Events {
        void onShown();

        void onDismissed();
    }

    private static final Map<Integer, Events> PENDING = new HashMap<>();
    private static int nextId;
    private Events events;

    public static void show(Context from, Class<? extends AdScreen> screen, Events events) {
        int id;
        synchronized (PENDING) {
            id = ++nextId;
            PENDING.put(id, events);
        }
        // Started from the application: the context handed to an SDK may be an Activity object that was never started.
        Context app = from.getApplicationContext();
        app.startActivity(new Intent(app, screen).putExtra("standin_ad_id", id).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        synchronized (PENDING) {
            events = PENDING.remove(getIntent().getIntExtra("standin_ad_id", 0));
        }
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        TextView label = new TextView(this);
        label.setText("Ad");
        label.setTextSize(32);
        Button close = new Button(this);
        close.setText("Close");
        close.setOnClickListener(v -> finish());
        root.addView(label);
        root.addView(close);
        setContentView(root);
        if (events != null) {
            events.onShown();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (events != null && isFinishing()) {
            Events e = events;
            events = null;
            e.onDismissed();
        }
    }
}
