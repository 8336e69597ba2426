/*
 * One goods review: the reviewer's head image and nickname, the time, the text, the star level,
 * and a list of picture beans that each carry one absolute URL.
 */
package com.milatec.roundfruit.bean;

import java.util.List;

/**
 * 商品评价
 */
public class CommentsBean {
    private String head;
    private String nickname;
    private String create_time;
    private String content;
    /**
     * The star level is text, so a rating view must parse it, turning "4" into 4.
     */
    private String level; // 星级
    private List<PicturesBeanX> pictures;

    public String getHead() {
        return head;
    }

    public String getNickname() {
        return nickname;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getContent() {
        return content;
    }

    public String getLevel() {
        return level;
    }

    public List<PicturesBeanX> getPictures() {
        return pictures;
    }

    /**
     * Same single-field shape as GoodsDetailsBean.PicturesBean, but a separate type.
     */
    public static class PicturesBeanX {
        private String abs_url;

        public String getAbs_url() {
            return abs_url;
        }
    }
}
