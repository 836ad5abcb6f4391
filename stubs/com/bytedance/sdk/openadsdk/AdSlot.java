// Stand-in for the Pangle (CSJ) ad SDK (not served here): what an ad request asks for.
package com.bytedance.sdk.openadsdk;

public class AdSlot {
    private final String codeId;
    private final int imgAcceptedWidth;
    private final int imgAcceptedHeight;

    /**
     * Keeps only the code id and image size; Pangle's AdSlot carries many more request settings.
     */
    private AdSlot(Builder builder) {
        codeId = builder.codeId;
        imgAcceptedWidth = builder.width;
        imgAcceptedHeight = builder.height;
    }

    public static class Builder {
        private String codeId;
        private int width;
        private int height;

        public Builder setCodeId(String codeId) {
            this.codeId = codeId;
            return this;
        }

        public Builder setImageAcceptedSize(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public AdSlot build() {
            return new AdSlot(this);
        }
    }
}
