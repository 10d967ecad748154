/*
 * Turns SrPost objects from the API into post rows, and wraps stored rows for display and like
 * handling. parse flattens the post's like, comment and share info into byte flags and counts, and
 * stores the attachments as JSON. The model decodes that JSON lazily and caches the list until
 * reset. updateAfterLiked toggles the like locally, saves through save and notifies observers of
 * the POSTS URI.
 */
package com.weldero.data.model;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.weldero.api.v1.log.Logger;
import com.weldero.api.v1.model.SrPost;
import com.weldero.api.v1.model.SrPostAttachment;
import com.weldero.api.v1.type.SocialNetworkType;
import com.weldero.app.util.AndroidLogger;
import com.weldero.app.util.StaticInjections;
import com.weldero.data.dao.DaoSession;
import com.weldero.data.dao.DbPostDao;
import com.weldero.data.dao.DbPostData;
import com.weldero.data.query.SrResource;
import com.weldero.data.util.SrHash;

import java.lang.reflect.Type;
import java.util.Date;
import java.util.List;

import org.apache.http.impl.cookie.DateParseException;
import org.apache.http.impl.cookie.DateUtils;

public class DbPostModel extends AbstractDbModel<DbPostData> {

    private static final Logger Log = AndroidLogger.get(DbPostModel.class);

    /**
     * The id depends only on the network post id, so a refetched post gets the same id and
     * insertOrReplace overwrites the earlier row.
     */
    public static final Long calculateId(final String networkPostId) {
        // hash(NetworkPostId)
        return SrHash.get().hash(networkPostId);
    }

    public static DbPostData parse(SrPost post, Long updateTimestamp, Long userFk) {
        Long id = calculateId(post.getPostId());
        Integer state = null;
        String postId = post.getPostId();
        Integer type = post.getType();
        String message = post.getMessage();
        String posterName = post.getName();
        String profileImage = post.getSocialNetworkProfileImage();
        Long time = null;
        {
            // The created time is tried first as a number of milliseconds, then as an HTTP date.
            // For example, "1400000000000" is used as is, a date string is converted to epoch
            // milliseconds, and a value that is neither is stored as null.
            String timeString = post.getCreatedTime();
            if (timeString == null) {
                time = null;
            } else {
                try {
                    time = Long.valueOf(timeString);
                } catch (Exception e) {
                    Log.w(e, "Failed to parse long: %s", timeString);
                    try {
                        Date date = DateUtils.parseDate(timeString);
                        time = date.getTime();
                    } catch (DateParseException e2) {
                        Log.e(e2, "Failed to parse date: %s", timeString);
                        time = null;
                    }
                }
            }
        }
        SrPost.LikeInfo likeInfo = post.getLikeInfo();
        Byte canLike;
        Integer likeCount;
        Byte doesLike;
        // Missing like info, or a missing field, stores 0 for the flags and null for the count;
        // getLikeCount later reads that null as 0.
        boolean likeNull = (likeInfo == null);
        {
            if (likeNull || likeInfo.canLike == null) {
                canLike = 0;
            } else {
                canLike = boolToByte(likeInfo.canLike);
            }
            if (likeNull || likeInfo.likeCount == null) {
                likeCount = null;
            } else {
                likeCount = likeInfo.likeCount;
            }

            if (likeNull || likeInfo.doesUserLike == null) {
                doesLike = 0;
            } else {
                doesLike = boolToByte(likeInfo.doesUserLike);
            }
        }

        SrPost.CommentInfo commentInfo = post.getCommentInfo();
        Byte canComment;
        Integer commentCount;
        {
            // Without comment info, canComment is 0 and the count is null.
            if (commentInfo == null) {
                canComment = 0;
            } else {
                canComment = boolToByte(commentInfo.canComment);
            }

            if (commentInfo == null) {
                commentCount = null;
            } else {
                commentCount = commentInfo.commentCount;
            }
        }
        SrPost.ShareInfo shareInfo = post.getShareInfo();
        Byte canShare;
        Byte isShared;
        {
            boolean shareNull = (shareInfo == null);
            // Missing share info, or a missing field, stores 0.
            if (shareNull || shareInfo.canShare == null) {
                canShare = 0;
            } else {
                canShare = boolToByte(shareInfo.canShare);
            }

            if (shareNull || shareInfo.isShared == null) {
                isShared = 0;
            } else {
                isShared = boolToByte(shareInfo.isShared);
            }
        }
        // Attachments are kept as a JSON string and decoded by getAttachments.
        String attachmentsJson = post.getAttachments() == null ? null : StaticInjections.GSON.toJson(post.getAttachments());

        return new DbPostData(id,
                state,
                updateTimestamp,
                userFk,
                postId,
                type,
                message,
                posterName,
                profileImage,
                time,
                canLike,
                likeCount,
                doesLike,
                canComment,
                commentCount,
                canShare,
                isShared,
                attachmentsJson
        );
    }

    public static DbPostModel from(DbPostData data) {
        return data == null ? null : new DbPostModel(data);
    }



    /**
     * Decoded attachments, cached by getAttachments and cleared by reset.
     */
    private List<SrPostAttachment> attachments;

    private DbPostModel(DbPostData data) {
        super(data);
    }

    @Override
    public void reset() {
        attachments = null;
    }

    /**
     * When the JSON column is null, null is returned and nothing is cached, so each call checks
     * the column again. The TypeToken keeps the element type so Gson builds SrPostAttachment
     * items.
     */
    public List<SrPostAttachment> getAttachments() {
        if (attachments == null) {
            if (getData().getAttachmentJson() == null) {
                return null;
            } else {
                Type listType = new TypeToken<List<SrPostAttachment>>() {
                }.getType();
                attachments = StaticInjections.GSON.fromJson(getData().getAttachmentJson(), listType);
            }
        }
        return attachments;
    }

    public DbUserRowModel getDbUserModel() {
        return DbUserRowModel.from(getData().getDbUserRowData());
    }

    public SocialNetworkType getSocialNetworkType() {
        return SocialNetworkType.typeForInteger(getData().getType());
    }

    public String getProfileImage() {
        return getData().getProfileImage();
    }

    /**
     * Returns the place of the first attachment that has one, or null.
     */
    public SrPostAttachment.Place getCheckinPlace() {
        List<SrPostAttachment> attachments = getAttachments();
        if (attachments != null && attachments.size() >= 1) {
            for (SrPostAttachment attachment : attachments) {
                if (attachment.getPlace() != null) {
                    return attachment.getPlace();
                }
            }
        }
        return null;
    }

    /**
     * A userFk of 0 disables liking whatever the stored flag says; canComment and canShare follow
     * the same rule.
     */
    public boolean canLike() {
        return 0L == getData().getUserFk().longValue() ? false : byteToBool(getData().getCanLike());
    }

    public boolean canComment() {
        return 0L == getData().getUserFk().longValue() ? false : byteToBool(getData().getCanComment());
    }

    /**
     * Unlike the other two checks, a null share flag is read as false through falseIfNull.
     */
    public boolean canShare() {
        return 0L == getData().getUserFk().longValue() ? false : falseIfNull(getData().getCanShare());
    }

    public boolean getDoesLike() {
        return byteToBool(getData().getDoesLike());
    }

    public boolean falseIfNull(Byte aByte) {
        return aByte == null ? false : byteToBool(aByte);
    }

    public void setDoesLike(boolean like) {
        getData().setDoesLike(boolToByte(like));
    }

    public String getPostId() {
        return getData().getPostId();
    }

    /**
     * Null counts from parse are reported as 0.
     */
    public Integer getLikeCount() {
        return getData().getLikeCount() == null ? 0 : getData().getLikeCount();
    }

    public Integer getCommentCount() {
        return getData().getCommentCount() == null ? 0 : getData().getCommentCount();
    }

    /**
     * Uses insertOrReplace keyed by the hashed id, so saving an existing post overwrites its row.
     */
    public DbPostModel save(DaoSession daoSession) {
        DbPostDao dao = daoSession.getDbPostDao();
        DbPostData data = getData();
        dao.insertOrReplace(data);
        return this;
    }

    /**
     * Toggles the like and moves the count with it: with 5 likes and not yet liked, the post
     * becomes liked with 6, and a second call brings it back to 5. The row is saved and POSTS
     * observers are notified, so context must be non-null.
     */
    public void updateAfterLiked(Context context, DaoSession daoSession) {
        boolean wasLiked = getDoesLike();

        boolean currentlyLiked = !wasLiked;
        setDoesLike(currentlyLiked);
        int likeCount = getLikeCount();
        likeCount = currentlyLiked ? likeCount + 1 : likeCount - 1;
        getData().setLikeCount(likeCount);
        save(daoSession);
        context.getContentResolver().notifyChange(SrResource.POSTS.getUri(), null);
    }

}
