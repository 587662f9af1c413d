package com.dorvalia.common.bean;

/**
 * Gson beans of the remote config answers.
 */
public class ConfigBean {

    // {"code":200,"data":{"decision":30}}
    public static class AdConfigBean {
        private int code;
        private AdData data;

        public int getCode() {
            return code;
        }

        public AdData getData() {
            return data;
        }

        public static class AdData {
            // Seconds the app must stay hidden before the splash shows again.
            private int decision;

            public int getDecision() {
                return decision;
            }
        }
    }

    // {"status":1,"data":{"flag":1}}
    public static class PushConfigBean {
        private int status;
        private PushData data;

        public int getStatus() {
            return status;
        }

        public PushData getData() {
            return data;
        }

        public static class PushData {
            private int flag;

            public int getFlag() {
                return flag;
            }
        }
    }
}
