/*
 * Adapts a cursor of chat messages into rows that differ by whether the current user sent the
 * message. The constructor loads the current user once for their public chat id and, when they
 * have a profile photo, a square WEBP thumbnail URL; the other party's image arrives later through
 * setUserImage. getItemViewType, newView and bindView all decode the row with getModelFromCursor
 * and compare the sender against that id, so view type, layout and thumbnail agree.
 */
package com.weldero.app.messages.adapter;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;

import com.weldero.app.R;
import com.weldero.app.core.adapter.SrCursorAdapter;
import com.weldero.app.core.controller.SrFragmentController;
import com.weldero.app.messages.view.ChatMessageRowView;
import com.weldero.app.util.AndroidLogger;
import com.weldero.app.util.SrImgixUrlUtil;
import com.weldero.data.dao.DaoMaster;
import com.weldero.data.dao.DbChatMessageDao;
import com.weldero.data.dao.DbChatMessageData;
import com.weldero.data.model.DbChatMessageModel;
import com.weldero.data.model.DbUserDetailModel;
import com.weldero.imigxor.Imgixor;
import com.weldero.imigxor.Params;

public class ChatMessageListAdapter extends SrCursorAdapter<DbChatMessageDao, SrFragmentController> {

    private static final String PROFILE_PHOTOS_FORMAT = "https://bits.app.example/profile_photos/%s";

    private static final AndroidLogger Log = AndroidLogger.get(ChatMessageListAdapter.class);

    /**
     * Thumbnail URL for the user's own messages; stays null when they have no profile photo.
     */
    private String mMyImage;
    private String mMyPublicChatId;
    /**
     * Thumbnail for everyone else's messages; null until setUserImage is called, and read again on
     * every bind.
     */
    private String mUserImage;

    public ChatMessageListAdapter(final Context context, final DaoMaster daoMaster) {
        super(context, daoMaster, DbChatMessageData.class, null);

        final DbUserDetailModel model = DbUserDetailModel.loadMe(daoMaster.newSession());

        mMyPublicChatId = model.getPublicChatId();
        if (model.getProfilePhoto() != null) {
            final String photoId = String.format(PROFILE_PHOTOS_FORMAT, model.getProfilePhoto().getPhotoId());
            final String baseUrl = SrImgixUrlUtil.parseEncodedBaseUrl(photoId);

            // The dimension is truncated to whole pixels, e.g. 48.6 becomes 48, and used for both
            // width and height.
            final int thumbnailSize = (int) context.getResources().getDimension(R.dimen.message_row_thumb);
            mMyImage = new Imgixor.Builder(baseUrl)
                                  .width(thumbnailSize)
                                  .height(thumbnailSize)
                                  .format(Params.Format.WEBP)
                                  .buildUrl();
        }
    }

    @Override
    public int getViewTypeCount() {
        // Two view types let the list recycle a row only into a row of the same side: type 0 for
        // messages the user sent, 1 for everyone else's.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        final Cursor cursor = (Cursor) getItem(position);
        final DbChatMessageModel msgModel = getModelFromCursor(cursor);
        return (msgModel.isSender(mMyPublicChatId)) ? 0 : 1;
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        final DbChatMessageModel model = getModelFromCursor(cursor);
        return ChatMessageRowView.inflateMessageRow(context, parent, model.isSender(mMyPublicChatId));
    }

    @Override
    public void bindView(View view, final Context context, final Cursor cursor) {
        final DbChatMessageModel model = getModelFromCursor(cursor);

        // Determine the thumbnail to use. If the message belongs to the user, use their
        // profile photo, if not, use the profile photo set on this adapter.
        if (model.isSender(mMyPublicChatId)) {
            // Set on the freshly read model at each bind, so an image passed to setUserImage later
            // shows on the next bind of other people's messages.
            model.getData().setThumbnail(mMyImage);
        }
        else {
            model.getData().setThumbnail(mUserImage);
        }

        final ChatMessageRowView messageRowView = (ChatMessageRowView) view;
        messageRowView.setModel(model);
    }

    private DbChatMessageModel getModelFromCursor(Cursor cursor) {
        // Each call builds a new entity and model from the cursor's current position, starting at
        // column 0.
        final DbChatMessageData data = dao.readEntity(cursor, 0);
        return DbChatMessageModel.fromData(data);
    }

    @Override
    public AndroidLogger log() {
        return Log;
    }

    public void setUserImage(String imageUrl) {
        mUserImage = imageUrl;
    }
}
