package com.gt.magicbox.bean;

/**
 * 推送消息模板1：点评消息（评分、留言）
 */
public class Template1 {
    private String title;
    private String subtitle;
    private long pushTime;
    private String url;
    private String urlTitle;
    private CommentLevelBean commentLevel;
    private CommentBean comment;

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public long getPushTime() {
        return pushTime;
    }

    public String getUrl() {
        return url;
    }

    public String getUrlTitle() {
        return urlTitle;
    }

    public CommentLevelBean getCommentLevel() {
        return commentLevel;
    }

    public CommentBean getComment() {
        return comment;
    }

    public static class CommentLevelBean {
        private String title;
        private int iconCount;

        public String getTitle() {
            return title;
        }

        public int getIconCount() {
            return iconCount;
        }
    }

    public static class CommentBean {
        private String title;
        private String value;

        public String getTitle() {
            return title;
        }

        public String getValue() {
            return value;
        }
    }
}
