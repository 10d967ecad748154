/*
 * Cursor adapter that lists stored GCM records for debugging, one row per DbGcmData. bindView
 * reads each row into a DbGcmModel and shows its type, time, parsed message, meta and raw app
 * data. The Show button passes the model to the NotificationListController, and the Copy button
 * puts the raw app data on the clipboard.
 */
package com.weldero.app.core.debug;

import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.weldero.app.R;
import com.weldero.app.core.adapter.SrCursorAdapter;
import com.weldero.data.dao.DaoMaster;
import com.weldero.data.dao.DbGcmDao;
import com.weldero.data.dao.DbGcmData;
import com.weldero.data.gcm.BaseGcmMessage;
import com.weldero.data.model.DbGcmModel;

public class NotificationListAdapter extends SrCursorAdapter<DbGcmDao, NotificationListController> {

    public NotificationListAdapter(Context context, DaoMaster daoMaster, NotificationListController controller) {
        super(context, daoMaster, DbGcmData.class, controller);
    }

    @Override
    public int getRowLayoutId(Cursor cursor) {
        // Every row uses the same layout, whatever the cursor holds.
        return R.layout.debug_view_notification_row;
    }

    @Override
    public void bindView(View view, final Context context, Cursor cursor) {
        TextView notifType = ButterKnife.findById(view, R.id.notif_type);
        TextView notifTime = ButterKnife.findById(view, R.id.notif_time);
        TextView notifObj = ButterKnife.findById(view, R.id.notif_object);
        TextView notifMeta = ButterKnife.findById(view, R.id.notif_meta);
        TextView notifRaw = ButterKnife.findById(view, R.id.notif_raw);

        Button buttonShow = ButterKnife.findById(view, R.id.notif_button_show);
        Button buttonCopy = ButterKnife.findById(view, R.id.notif_button_copy);

        // The entity is read from column offset 0 of the current row; data and model are final so
        // the click listeners below can capture them.
        final DbGcmData data = dao.readEntity(cursor, 0);
        final DbGcmModel model = DbGcmModel.from(data);

        final CharSequence typeStr = model.getData().getType();
        CharSequence timeStr = model.getTimeString();

        CharSequence meta = model.getData().getMeta();
        final CharSequence originalJson = model.getData().getAppData();

        BaseGcmMessage msg = model.getMessage();
        String s;
        // A row whose parsed message is null shows "--" in place of the message text.
        if (msg == null) {
            s = "--";
        } else {
            s = msg.toString();
        }
        CharSequence raw = s;

        notifType.setText(typeStr);
        notifTime.setText(timeStr);
        notifObj.setText(raw);
        notifMeta.setText(meta);
        notifRaw.setText(originalJson);

        // Listeners are set again on every bind, replacing those left by whatever row this
        // recycled view showed before.
        buttonShow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                controller.handleNotification(model);
            }
        });

        buttonCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager cbm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);

                // The notification type becomes the clip label and the original app data becomes
                // the plain-text item.
                ClipData cd = new ClipData(typeStr, new String[] { ClipDescription.MIMETYPE_TEXT_PLAIN }, new ClipData.Item(originalJson));
                cbm.setPrimaryClip(cd);

                Toast.makeText(context, "Copied to clipboard", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
