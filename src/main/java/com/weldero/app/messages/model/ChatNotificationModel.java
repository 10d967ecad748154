package com.weldero.app.messages.model;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;

import com.weldero.app.R;
import com.weldero.app.messages.activity.ChatMessageListActivity;
import com.weldero.app.messages.mediator.ConversationMediator;
import com.weldero.app.util.AndroidLogger;
import com.weldero.app.util.NotificationUtil;
import com.weldero.data.dao.DaoSession;
import com.weldero.data.dao.DbChatData;
import com.weldero.data.dao.DbChatMessageData;
import com.weldero.data.model.DbChatModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The status-bar notifications for the unread messages of one chat: one per unread message,
 * grouped under a summary for the chat. Each opens the chat. Built and sent off the main thread
 * (the user's picture is loaded synchronously).
 */
public class ChatNotificationModel {
    private static final AndroidLogger Log = AndroidLogger.get(ChatNotificationModel.class);

    private final Context mContext;
    private final DbChatData mChat;
    /**
     * Unread messages, newest first.
     */
    private final List<DbChatMessageData> mUnreadMessages;

    /**
     * Reads the chat's unread messages. Without any (e.g. a chat just synced for its first
     * message), the chat's latest message is shown alone.
     */
    public static ChatNotificationModel buildNotifications(Context context, DaoSession daoSession, DbChatModel chatModel) {
        List<DbChatMessageData> unreadMessages = new ArrayList<DbChatMessageData>();
        Integer unread = chatModel.getData().getUnread();
        if (unread != null && unread > 0) {
            unreadMessages.addAll(chatModel.loadUnreadConversations(daoSession));
        }
        return new ChatNotificationModel(context, chatModel.getData(), unreadMessages);
    }

    private ChatNotificationModel(Context context, DbChatData chat, List<DbChatMessageData> unreadMessages) {
        mContext = context;
        mChat = chat;
        mUnreadMessages = unreadMessages;
    }

    public void sendNotification() {
        final List<String> lines = new ArrayList<String>();
        for (DbChatMessageData message : mUnreadMessages) {
            lines.add(message.getMessage());
        }
        if (lines.isEmpty() && mChat.getLatestMessage() != null) {
            lines.add(mChat.getLatestMessage());
        }
        if (lines.isEmpty()) {
            Log.w("No messages to notify for chat %s", mChat.getChatId());
            return;
        }

        final NotificationManagerCompat notificationManager = NotificationManagerCompat.from(mContext);
        final String groupKey = String.valueOf(mChat.getId());
        final String userName = mChat.getName();

        // Opens the chat. The request code is the chat row id, so each chat has its own intent.
        final Intent intent = ChatMessageListActivity.createIntent(mContext, new ConversationMediator(mChat));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        final PendingIntent openChatIntent =
                PendingIntent.getActivity(mContext, mChat.getId().intValue(), intent, PendingIntent.FLAG_UPDATE_CURRENT);

        // One notification per unread message, keyed by the message row id.
        int index = 0;
        for (DbChatMessageData message : mUnreadMessages) {
            Notification messageNotification = new NotificationCompat.Builder(mContext)
                    .setContentIntent(openChatIntent)
                    .setContentTitle(userName)
                    .setContentText(message.getMessage())
                    .setSmallIcon(R.drawable.ic_notif)
                    .setGroup(groupKey)
                    .setSortKey(String.valueOf(index))
                    .build();
            notificationManager.notify(message.getId().intValue(), messageNotification);
            index++;
        }

        // Summary of the chat, keyed by the chat row id.
        final String summaryTitle = lines.size() == 1 ? userName : String.format("%d new messages", lines.size());
        final NotificationCompat.InboxStyle inboxStyle = new NotificationCompat.InboxStyle()
                .setBigContentTitle(summaryTitle)
                .setSummaryText(userName);
        for (String line : lines) {
            inboxStyle.addLine(line);
        }

        final Bitmap userLargeIcon = NotificationUtil.loadNotificationLargeIcon(
                mContext,
                mChat.getThumbnail(),
                R.drawable.user_placeholder_anonymous);

        final Notification summaryNotification = new NotificationCompat.Builder(mContext)
                .setContentIntent(openChatIntent)
                .setGroup(groupKey)
                .setGroupSummary(true)
                .setContentTitle(summaryTitle)
                .setContentText(lines.get(0))
                .setTicker(String.format("%s: %s", userName, lines.get(0)))
                .setLargeIcon(userLargeIcon)
                .setSmallIcon(R.drawable.ic_notif)
                .setAutoCancel(true)
                .setVibrate(new long[]{500, 500})
                .setStyle(inboxStyle)
                .build();
        notificationManager.notify(mChat.getId().intValue(), summaryNotification);
    }
}
