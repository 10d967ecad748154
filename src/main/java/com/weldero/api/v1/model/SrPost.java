/*
 * Models one social network post: author name, message, post id, a numeric network type, creation
 * time, a profile image URL, like, comment and share details, and attachments. The nested info
 * classes are static so Gson can build them without an enclosing SrPost. The network type is kept
 * as an Integer and turned into SocialNetworkType only when asked.
 */
package com.weldero.api.v1.model;

import com.google.gson.annotations.SerializedName;
import com.weldero.api.v1.type.SocialNetworkType;

import java.util.List;

public class SrPost {

    @SerializedName("name")
    protected String name;

    @SerializedName("message")
    protected String message;

    @SerializedName("post_id")
    protected String postId;

    /**
     * Boxed for Gson, while getType and setType use a primitive int; getSocialNetworkType maps the
     * value through SocialNetworkType.typeForInteger.
     */
    @SerializedName("type")
    protected Integer type;

    /**
     * Kept as the string sent in the JSON; no date parsing is done here.
     */
    @SerializedName("created_time")
    protected String createdTime;

    @SerializedName("socialnetwork_profile_image")
    protected String socialNetworkProfileImage;

    @SerializedName("like_info")
    protected LikeInfo likeInfo;

    @SerializedName("comment_info")
    protected CommentInfo commentInfo;

    @SerializedName("share_info")
    protected ShareInfo shareInfo;

    /**
     * The JSON key is the singular "attachment" but it maps to a list, so the server must send an
     * array under that key.
     */
    @SerializedName("attachment")
    protected List<SrPostAttachment> attachments;

    public int getType() {
        return type;
    }

    public SocialNetworkType getSocialNetworkType() {
        return SocialNetworkType.typeForInteger(type);
    }
    
    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSocialNetworkProfileImage() {
        return socialNetworkProfileImage;
    }

    public void setSocialNetworkProfileImage(String socialNetworkProfileImage) {
        this.socialNetworkProfileImage = socialNetworkProfileImage;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    public String getPostId() {
        return postId;
    }

    public void setPostId(String postId) {
        this.postId = postId;
    }

    public LikeInfo getLikeInfo() {
        return likeInfo;
    }

    public CommentInfo getCommentInfo() {
        return commentInfo;
    }

    public ShareInfo getShareInfo() {
        return shareInfo;
    }

    public List<SrPostAttachment> getAttachments() {
        return attachments;
    }

    public void setLikeInfo(LikeInfo likeInfo) {
        this.likeInfo = likeInfo;
    }

    public void setCommentInfo(CommentInfo commentInfo) {
        this.commentInfo = commentInfo;
    }

    public void setShareInfo(ShareInfo shareInfo) {
        this.shareInfo = shareInfo;
    }

    public void setAttachments(List<SrPostAttachment> attachments) {
        this.attachments = attachments;
    }

    /**
     * Has public fields and no accessors, unlike CommentInfo and ShareInfo, so callers read and
     * write the fields directly.
     */
    public static class LikeInfo {

        @SerializedName("can_like")
        public Boolean canLike;

        @SerializedName("like_count")
        public Integer likeCount;

        /**
         * The JSON key user_likes maps to doesUserLike; the field is null when the key is absent.
         */
        @SerializedName("user_likes")
        public Boolean doesUserLike;
    }

    /**
     * Holds comment permission and count. The fields are public, so using the accessors is
     * optional.
     */
    public static class CommentInfo {

        @SerializedName("can_comment")
        public Boolean canComment;

        @SerializedName("comment_count")
        public Integer commentCount;

        public Boolean getCanComment() {
            return canComment;
        }

        public void setCanComment(Boolean canComment) {
            this.canComment = canComment;
        }

        public Integer getCommentCount() {
            return commentCount;
        }

        public void setCommentCount(Integer commentCount) {
            this.commentCount = commentCount;
        }
    }

    /**
     * The key "shared" maps to isShared and "can_share" maps to canShare. Both are boxed and stay
     * null when missing.
     */
    public static class ShareInfo {

        @SerializedName("can_share")
        public Boolean canShare;

        @SerializedName("shared")
        public Boolean isShared;

        public Boolean getCanShare() {
            return canShare;
        }

        public void setCanShare(Boolean canShare) {
            this.canShare = canShare;
        }

        public Boolean getIsShared() {
            return isShared;
        }

        public void setIsShared(Boolean isShared) {
            this.isShared = isShared;
        }
    }
}
