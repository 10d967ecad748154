/*
 * Builds a chat notification from every unread chat message in the database, newest first; the
 * push message itself only supplies the ticker. The query runs in the constructor. When nothing is
 * unread, the notification counts as cancelled and title, subtext, body and style stay null.
 * Otherwise processMessages builds an inbox style from up to five messages, a count subtext and a
 * title from the newest message's conversation. The intent opens MainActivity at that
 * conversation.
 */
package com.weldero.data.notification;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;

import com.weldero.app.MainActivity;
import com.weldero.app.util.AndroidLogger;
import com.weldero.data.dao.DaoSession;
import com.weldero.data.dao.DbChatConversationData;
import com.weldero.data.dao.DbDeprChatMessageDao;
import com.weldero.data.dao.DbDeprChatMessageData;
import com.weldero.data.gcm.GcmMsgGetChat;
import com.weldero.data.model.DbChatConversationModel;
import com.weldero.data.model.DbDeprChatMessageModel;
import com.weldero.data.query.SrResource;

import java.util.List;

public class SrChatNotification extends BaseSrNotification {
    private static final AndroidLogger Log = AndroidLogger.get(SrChatNotification.class);

    private final GcmMsgGetChat chatMsg;
    private final List<DbDeprChatMessageData> msgs;
    /**
     * With this clause, queryDeep returns only unread rows, newest first, so index 0 is always the
     * most recent unread message.
     */
    private static final String MOST_RECENT_UNREAD_MSGS =
            "WHERE T." + DbDeprChatMessageDao.Properties.IsRead.columnName + "=0" +
            " ORDER BY T." + DbDeprChatMessageDao.Properties.CreatedOn.columnName + " DESC";

    private NotificationCompat.InboxStyle notifStyle;
    private String title;
    private String subText;
    private SpannableString bodyText;

    public SrChatNotification(DaoSession daoSession, GcmMsgGetChat chatMsg) {
        Log.d("Building notification for: %s", chatMsg);
        this.chatMsg = chatMsg;
        DbDeprChatMessageDao messagesDao = daoSession.getDbDeprChatMessageDao();

        msgs = messagesDao.queryDeep(MOST_RECENT_UNREAD_MSGS);

        // A null result is logged as -1 to tell it apart from an empty list.
        Log.d("Found %d messages", msgs == null ? -1 : msgs.size());

        // isCancelled reads msgs, so the query must run before this check, and processMessages
        // relies on the list being non-empty.
        if (!isCancelled()) {
            Log.d("Processing message");
            processMessages();
        }
    }

    /**
     * Requires at least one message in msgs.
     */
    private void processMessages() {
        DbDeprChatMessageData firstMessage = msgs.get(0);
        DbDeprChatMessageModel firstMessageModel = DbDeprChatMessageModel.from(firstMessage);
        DbChatConversationModel firstConvoModel = DbChatConversationModel.from(firstMessage.getDbChatConversationData());
        // This second model is made separately from firstConvoModel because the loop keeps
        // resetting its data. Sharing one instance would change the title taken at the end.
        DbChatConversationModel tmpConvoModel = DbChatConversationModel.from(firstMessage.getDbChatConversationData());

        Object[] fmtSpans = new Object[] {
                new RelativeSizeSpan(1.1f),
                new ForegroundColorSpan(Color.WHITE)
        };

        bodyText = new SpannableString(firstMessageModel.getData().getMessageText());

        // Both spans cover the whole first message, so only the newest line is enlarged and white.
        for (Object span : fmtSpans) {
            bodyText.setSpan(span, 0, bodyText.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        }

        notifStyle = new NotificationCompat.InboxStyle();
        notifStyle.addLine(bodyText);

        // Index 0 is already the body line, so indices 1 to 4 add lines and reaching index 5 sets
        // a summary instead. With 8 messages, lines show messages 0 to 4 and the summary reads
        // "... and 3 more."
        for (int i = 1; i < msgs.size(); i++) {
            if (i >= 5) {
                String andMoreText = String.format("... and %d more.", msgs.size() - 5);
                notifStyle.setSummaryText(andMoreText);
                break;
            }

            DbDeprChatMessageData msg = msgs.get(i);
            DbChatConversationData convoData = msg.getDbChatConversationData();

            // A message without conversation data is logged and gets no line. The summary count
            // still uses the full list size.
            if (convoData == null) {
                Log.wtf("Not convo data found for: %s / %s", msg.getMessageText(), msg.getMessageId());
            } else {
                // Re-use the same model, so that we don't need to create a ton of them
                tmpConvoModel.setData(convoData);
                String name = tmpConvoModel.getUserShortDisplayName();
                String lineText = String.format("%s: %s", name, msg.getMessageText());

                notifStyle.addLine(lineText);
            }

        }

        // Counts every unread message, not just the lines shown, e.g. "8 new messages".
        subText = String.format("%d new messages", getCount());
        title = firstConvoModel.getUserName();
    }

    @Override
    public CharSequence getTitle() {
        return title;
    }

    @Override
    public CharSequence getSubtitle() {
        return bodyText;
    }

    @Override
    public CharSequence getTicker() {
        return chatMsg.getMessage();
    }

    @Override
    public CharSequence getNotificationSubtext() {
        return subText;
    }

    @Override
    public String getIconUrl() {
        // The picture comes from the newest message's conversation.
        return getCount() == 0 ? null : msgs.get(0).getDbChatConversationData().getUserPicture();
    }

    @Override
    public Long getCreatedOn() {
        // Null when cancelled, since there is no first message to read.
        return isCancelled() ? null : msgs.get(0).getCreatedOn();
    }

    @Override
    public Intent getIntent(Context context) {
        // Unlike the base intent, this one targets MainActivity, carries no fromNotification
        // extra, and is null when cancelled.
        if (isCancelled()) {
            return null;
        }
        DbChatConversationData firstConvo = msgs.get(0).getDbChatConversationData();

        final Intent intent = new Intent(context, MainActivity.class);

        // The data URI is the chat conversation resource with the newest message's conversation id
        // appended.
        intent.setData(Uri.withAppendedPath(SrResource.CHAT_CONVO.getUri(),
                firstConvo.getConversationId()));
        return intent;
    }

    @Override
    public String getNotificationTag() {
        return "chat";
    }

    @Override
    public int getNotificationId() {
        return 0;
    }

    @Override
    public NotificationCompat.Style getStyle() {
        return notifStyle;
    }

    @Override
    public boolean isCancelled() {
        return getCount() == 0;
    }

    @Override
    public Integer getCount() {
        return msgs == null ? 0 : msgs.size();
    }
}
