/*
 * Models an education page response: a few top-level strings plus four sections, each a nested
 * type holding a list of entries, with Faq also carrying a link to more. Gson fills the fields
 * from JSON. The sections and their entries get empty defaults in two layers: field initializers
 * cover a key that is absent, and getter fallbacks cover one sent as null. Callers can therefore
 * chain calls such as getFaq().getContents() without null checks. The top-level strings have no
 * such default and can be null.
 */
package com.quarenia.trade.model.education;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Data the API sends or takes for EducationConfig; the fields are the ones its callers use, named in the
 * server's snake_case.
 */
public class EducationConfig {
    private String contents;
    /**
     * created_at is a string here but a long in ContentItem and VideoTutorialContent, so the two
     * are read differently.
     */
    @SerializedName("created_at")
    private String createdAt;
    private String title;
    private String desc;
    private String url;
    private String more;
    @SerializedName("op_instruction")
    private OpInstruction opInstruction = new OpInstruction();
    @SerializedName("video_tutorial")
    private VideoTutorial videoTutorial = new VideoTutorial();
    @SerializedName("feature_overview")
    private FeatureOverview featureOverview = new FeatureOverview();
    private Faq faq = new Faq();

    public String getContents() {
        return contents;
    }

    public void setContents(String contents) {
        this.contents = contents;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getMore() {
        return more;
    }

    public void setMore(String more) {
        this.more = more;
    }

    /**
     * The fallback object is built afresh on each call and not stored, so changes made to it are
     * lost while the field stays null.
     */
    public OpInstruction getOpInstruction() {
        return opInstruction != null ? opInstruction : new OpInstruction();
    }

    /**
     * Passing null is allowed; the getter then returns an empty section.
     */
    public void setOpInstruction(OpInstruction opInstruction) {
        this.opInstruction = opInstruction;
    }

    public VideoTutorial getVideoTutorial() {
        return videoTutorial != null ? videoTutorial : new VideoTutorial();
    }

    public void setVideoTutorial(VideoTutorial videoTutorial) {
        this.videoTutorial = videoTutorial;
    }

    public FeatureOverview getFeatureOverview() {
        return featureOverview != null ? featureOverview : new FeatureOverview();
    }

    public void setFeatureOverview(FeatureOverview featureOverview) {
        this.featureOverview = featureOverview;
    }

    public Faq getFaq() {
        return faq != null ? faq : new Faq();
    }

    public void setFaq(Faq faq) {
        this.faq = faq;
    }

    /** One entry of a section: a title, its link and when it was published (epoch seconds). */
    public static class ContentItem {
        private String title = "";
        private String desc = "";
        private String url = "";
        /**
         * A missing created_at leaves the long at 0, and a JSON null is skipped for a primitive,
         * so it also stays 0.
         */
        @SerializedName("created_at")
        private long createdAt;

        public String getTitle() {
            return title != null ? title : "";
        }

        public String getDesc() {
            return desc != null ? desc : "";
        }

        public String getUrl() {
            return url != null ? url : "";
        }

        public long getCreatedAt() {
            return createdAt;
        }
    }

    /** The common questions: their entries and the link to all of them. */
    public static class Faq {
        private List<ContentItem> contents = new ArrayList<>();
        private String more = "";

        /**
         * As with the outer getters, an empty list returned for a null field is new each time, so
         * adding to it changes nothing held here.
         */
        public List<ContentItem> getContents() {
            return contents != null ? contents : new ArrayList<>();
        }

        public String getMore() {
            return more != null ? more : "";
        }
    }

    /** The feature introductions. */
    public static class FeatureOverview {
        private List<ContentItem> contents = new ArrayList<>();

        public List<ContentItem> getContents() {
            return contents != null ? contents : new ArrayList<>();
        }
    }

    /** The step-by-step instructions, one page per step. */
    public static class OpInstruction {
        /**
         * OpInstruction and VideoTutorial list their own entry types rather than ContentItem: a
         * step has no url or date, and a video adds thumbnail and subtitle links.
         */
        private List<OpInstructionContent> contents = new ArrayList<>();

        public List<OpInstructionContent> getContents() {
            return contents != null ? contents : new ArrayList<>();
        }

        /** One step: its title and what to do. */
        public static class OpInstructionContent {
            private String title = "";
            private String desc = "";

            public String getTitle() {
                return title != null ? title : "";
            }

            public String getDesc() {
                return desc != null ? desc : "";
            }
        }
    }

    /** The video tutorials, shown two to a row. */
    public static class VideoTutorial {
        private List<VideoTutorialContent> contents = new ArrayList<>();

        public List<VideoTutorialContent> getContents() {
            return contents != null ? contents : new ArrayList<>();
        }

        /** One video: its title, its link and when it was published (epoch seconds). */
        public static class VideoTutorialContent {
            private String title = "";
            private String url = "";
            /**
             * Absent or null in the JSON, it reads as 0, as in ContentItem.
             */
            @SerializedName("created_at")
            private long createdAt;
            @SerializedName("thumbnail_url")
            private String thumbnailUrl = "";
            @SerializedName("subtitle_url")
            private String subtitleUrl = "";

            public String getTitle() {
                return title != null ? title : "";
            }

            public String getUrl() {
                return url != null ? url : "";
            }

            /**
             * These getters return an empty string rather than null, so a video without a
             * thumbnail or subtitle link is detected by isEmpty(), not by a null check.
             */
            public String getThumbnailUrl() {
                return thumbnailUrl != null ? thumbnailUrl : "";
            }

            public String getSubtitleUrl() {
                return subtitleUrl != null ? subtitleUrl : "";
            }

            public long getCreatedAt() {
                return createdAt;
            }
        }
    }
}
