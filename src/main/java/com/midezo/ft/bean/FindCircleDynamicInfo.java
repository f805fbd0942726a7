/*
 * Mutable holder for one article card: ids, content, cover, author nickname, avatar and level, and
 * a type id. userId and userIndex have setters but no getters, so once they are set nothing can
 * read them back through this class.
 */
package com.midezo.ft.bean;

public class FindCircleDynamicInfo {

    private String articleId;
    private String content;
    private String cover;
    private String headimg;
    private String nickname;
    private String userId;
    private String userLevel;
    private String userIndex;
    private String typeId;

    public String getArticleId() {
        return articleId;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getHeadimg() {
        return headimg;
    }

    public void setHeadimg(String headimg) {
        this.headimg = headimg;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    /**
     * Write-only here: there is no getUserId. Code that needs the author id after building the
     * card must keep its own copy.
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserLevel() {
        return userLevel;
    }

    public void setUserLevel(String userLevel) {
        this.userLevel = userLevel;
    }

    public void setUserIndex(String userIndex) {
        this.userIndex = userIndex;
    }

    public String getTypeId() {
        return typeId;
    }

    /**
     * typeId is a plain string with no check, so any value the caller sets is stored as given.
     */
    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }
}
