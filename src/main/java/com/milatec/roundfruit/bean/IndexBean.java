/*
 * Read-only holder for the home page's three lists: adverts, channels and goods. Both nested
 * classes pair a target_rule with a param that together decide where a tap leads.
 */
package com.milatec.roundfruit.bean;

import java.util.List;

/**
 * 首页: banner adverts, channel icons and a page of goods.
 */
public class IndexBean {
    private List<AdvertsBean> adverts;
    private List<ChannelsBean> channels;
    private List<GoodsBean> goods;

    /**
     * Each getter returns its held list itself, not a copy, and gives null when the field was
     * never filled.
     */
    public List<AdvertsBean> getAdverts() {
        return adverts;
    }

    public List<ChannelsBean> getChannels() {
        return channels;
    }

    public List<GoodsBean> getGoods() {
        return goods;
    }

    public static class AdvertsBean {
        private String target_rule; // 跳转规则, see tool.Jump
        private String param;
        private String abs_url;     // 图片地址

        public String getTarget_rule() {
            return target_rule;
        }

        public String getParam() {
            return param;
        }

        public String getAbs_url() {
            return abs_url;
        }
    }

    /**
     * A channel icon: like an advert it carries target_rule and param for the jump, plus an icon
     * and a name to draw.
     */
    public static class ChannelsBean {
        private String icon;
        private String name;
        private String target_rule;
        private String param;

        public String getIcon() {
            return icon;
        }

        public String getName() {
            return name;
        }

        public String getTarget_rule() {
            return target_rule;
        }

        public String getParam() {
            return param;
        }
    }
}
