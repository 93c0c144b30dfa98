/*
 * Holds one immutable set of settings for displaying a loaded image: placeholder images for the
 * loading, empty-URI and failure states, caching flags, EXIF handling, downsampling and decoding
 * options, a display delay, optional pre- and post-processors, a displayer and a handler.
 * Instances are made only through the nested Builder, whose field defaults become the settings of
 * createDefault(). build() hands the builder to the private constructor, which copies every field
 * across. Each placeholder getter returns the resource-id image when the id is non-zero and the
 * Drawable otherwise. decodingOptions is passed by reference at each step, so one
 * BitmapFactory.Options object can be shared by a builder and every DisplayOptions built or copied
 * from it.
 */
package imageloader;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Handler;

import image.loader.DecodeScaleType;

import imagedisplay.Displayer;

import imageprocess.Processor;

/**
 * 显示控制配置类
 */
public final class DisplayOptions {

    /**
     * Resource ids for the three placeholders, where 0 means no resource. A non-zero id takes
     * precedence over the matching Drawable field in the getters below.
     */
    private final int imageResOnLoading;
    private final int imageResForEmptyUri;
    private final int imageResOnFail;
    private final Drawable imageOnLoading;
    private final Drawable imageForEmptyUri;
    private final Drawable imageOnFail;
    private final boolean resetViewBeforeLoading;
    private final boolean cacheInMemory;
    private final boolean cacheOnDisk;
    private final boolean considerExifParams;
    private final DecodeScaleType downsampleType;
    /**
     * A mutable BitmapFactory.Options shared by reference with the builder that produced it, so a
     * later setBitmapConfig on that builder also changes this instance.
     */
    private final BitmapFactory.Options decodingOptions;
    /**
     * Only a positive value counts as a delay, as shouldDelayBeforeLoading shows.
     */
    private final int displayDelay;
    private final Object extraForDownloader;
    private final Processor preProcessor;
    private final Processor postProcessor;
    private final Displayer displayer;
    private final Handler handler;
    private final boolean syncLoading;

    /**
     * 构造函数 使用内部类构造
     */
    private DisplayOptions(final Builder builder) {
        super();
        this.imageResOnLoading = builder.imageResOnLoading;
        this.imageResForEmptyUri = builder.imageResForEmptyUri;
        this.imageResOnFail = builder.imageResOnFail;
        this.imageOnLoading = builder.imageOnLoading;
        this.imageForEmptyUri = builder.imageForEmptyUri;
        this.imageOnFail = builder.imageOnFail;
        this.cacheInMemory = builder.cacheInMemory;
        this.cacheOnDisk = builder.cacheOnDisk;
        this.considerExifParams = builder.considerExifParams;
        this.downsampleType = builder.downsampleType;
        // The reference is assigned, not copied, so this object and the builder share one Options
        // instance.
        this.decodingOptions = builder.decodingOptions;
        this.displayDelay = builder.displayDelay;
        this.resetViewBeforeLoading = builder.resetViewBeforeLoading;
        this.extraForDownloader = builder.extraForDownloader;
        this.preProcessor = builder.preProcessor;
        this.postProcessor = builder.postProcessor;
        this.displayer = builder.displayer;
        this.handler = builder.handler;
        this.syncLoading = builder.syncLoading;
    }

    public boolean shouldShowImageOnLoading() {
        // True when either form of placeholder is configured. Either one is enough, because
        // getImageOnLoading falls back from the resource id to the Drawable.
        return this.imageOnLoading != null || this.imageResOnLoading != 0;
    }

    public boolean shouldShowImageForEmptyUri() {
        return this.imageForEmptyUri != null || this.imageResForEmptyUri != 0;
    }

    public boolean shouldShowImageOnFail() {
        return this.imageOnFail != null || this.imageResOnFail != 0;
    }

    public boolean shouldPreProcess() {
        return this.preProcessor != null;
    }

    public boolean shouldPostProcess() {
        return this.postProcessor != null;
    }

    public boolean shouldDelayBeforeLoading() {
        // Zero, the builder default, or any negative value means no delay.
        return this.displayDelay > 0;
    }

    public Drawable getImageOnLoading(final Resources res) {
        // The id is checked first, so res must be non-null when an id is set. When the id is 0,
        // res is not touched and the stored Drawable is returned, which may be null.
        if (this.imageResOnLoading != 0) {
            return res.getDrawable(this.imageResOnLoading);
        } else {
            return this.imageOnLoading;
        }
    }

    public Drawable getImageForEmptyUri(final Resources res) {
        // Same precedence as getImageOnLoading: a non-zero resource id wins over the Drawable.
        if (this.imageResForEmptyUri != 0) {
            return res.getDrawable(this.imageResForEmptyUri);
        } else {
            return this.imageForEmptyUri;
        }
    }

    public Drawable getImageOnFail(final Resources res) {
        // Same precedence as the other placeholder getters: the resource id first, then the
        // Drawable, which may be null.
        if (this.imageResOnFail != 0) {
            return res.getDrawable(this.imageResOnFail);
        } else {
            return this.imageOnFail;
        }
    }

    public boolean isResetViewBeforeLoading() {
        return this.resetViewBeforeLoading;
    }

    public boolean isCacheInMemory() {
        return this.cacheInMemory;
    }

    public boolean isCacheOnDisk() {
        return this.cacheOnDisk;
    }

    public Processor getPreProcessor() {
        return this.preProcessor;
    }

    public Processor getPostProcessor() {
        return this.postProcessor;
    }

    public BitmapFactory.Options getDecodingOptions() {
        return this.decodingOptions;
    }

    public int getDisplayDelay() {
        return this.displayDelay;
    }

    public boolean isConsiderExifParams() {
        return this.considerExifParams;
    }

    public Object getExtraForDownloader() {
        return this.extraForDownloader;
    }

    public boolean isSyncLoading() {
        return this.syncLoading;
    }

    public Displayer getDisplayer() {
        return displayer;
    }

    public Handler getHandler() {
        return handler;
    }

    public DecodeScaleType getDownsampleType() {
        return downsampleType;
    }

    /**
     * 创建一个默认的DisplayOptions
     * @return
     *      DisplayOptions
     */
    public static DisplayOptions createDefault() {
        // Produces settings with no placeholders and no caching, power-of-two downsampling, a
        // fresh Options object and the displayer from DisplayDefaults.
        return new DisplayOptions.Builder().build();
    }

    /**
     * 内部类 创建DisplayOptions
     */
    public static class Builder {
        /**
         * These initial values are the defaults for every DisplayOptions that is not later
         * overridden by a setter or by copyFrom.
         */
        private int imageResOnLoading = 0;
        private int imageResForEmptyUri = 0;
        private int imageResOnFail = 0;
        private Drawable imageOnLoading = null;
        private Drawable imageForEmptyUri = null;
        private Drawable imageOnFail = null;
        private boolean resetViewBeforeLoading = false;
        private boolean cacheInMemory = false;
        private boolean cacheOnDisk = false;
        private boolean considerExifParams = false;
        private DecodeScaleType downsampleType = DecodeScaleType.IN_SAMPLE_POWER_OF_2;
        /**
         * Each builder starts with its own Options object. setBitmapConfig mutates this object
         * rather than replacing it.
         */
        private BitmapFactory.Options decodingOptions = new BitmapFactory.Options();
        private int displayDelay = 0;
        private Object extraForDownloader = null;
        private Processor preProcessor = null;
        private Processor postProcessor = null;
        /**
         * Evaluated once per builder, so every builder gets its displayer from DisplayDefaults at
         * construction time.
         */
        private Displayer displayer = DisplayDefaults.createDisplayer();
        private Handler handler = null;
        private boolean syncLoading = false;

        public Builder() {
            super();
        }

        /**
         * 是否缓存图片到磁盘上
         */
        public Builder setCacheOnDisk(final boolean cacheOnDisk) {
            this.cacheOnDisk = cacheOnDisk;
            return this;
        }

        /**
         * 是否考虑exif头信息
         *
         * @param considerExifParams true表示要考虑
         * @return Builder对象
         */
        public Builder setConsiderExifParams(final boolean considerExifParams) {
            this.considerExifParams = considerExifParams;
            return this;
        }

        public Builder setDownsampleType(final DecodeScaleType downsampleType) {
            this.downsampleType = downsampleType;
            return this;
        }

        /**
         * 设置图片解码配置
         * <br />在解码图片的时候会用到
         */
        public Builder setBitmapConfig(Bitmap.Config bitmapConfig) {
            // Null is rejected, so inPreferredConfig on this builder's Options is never cleared
            // through this method.
            if (bitmapConfig == null) {
                throw new IllegalArgumentException("bitmapConfig can't be null");
            }
            // Because the Options object is shared by reference, this change also reaches any
            // DisplayOptions already built from this builder, and the options passed to copyFrom
            // if it was used.
            this.decodingOptions.inPreferredConfig = bitmapConfig;
            return this;
        }

        /**
         * 从其它配置拷贝到此配置
         */
        public Builder copyFrom(final DisplayOptions options) {
            // Overwrites every field, including any value set earlier on this builder, so call
            // copyFrom before the setters whose values should win.
            this.imageResOnLoading = options.imageResOnLoading;
            this.imageResForEmptyUri = options.imageResForEmptyUri;
            this.imageResOnFail = options.imageResOnFail;
            this.imageOnLoading = options.imageOnLoading;
            this.imageForEmptyUri = options.imageForEmptyUri;
            this.imageOnFail = options.imageOnFail;
            this.resetViewBeforeLoading = options.resetViewBeforeLoading;
            this.cacheInMemory = options.cacheInMemory;
            this.cacheOnDisk = options.cacheOnDisk;
            this.considerExifParams = options.considerExifParams;
            this.downsampleType = options.downsampleType;
            // Takes the source's Options reference itself, so a later setBitmapConfig here changes
            // the source options as well.
            this.decodingOptions = options.decodingOptions;
            this.displayDelay = options.displayDelay;
            this.extraForDownloader = options.extraForDownloader;
            this.preProcessor = options.preProcessor;
            this.postProcessor = options.postProcessor;
            this.displayer = options.displayer;
            this.handler = options.handler;
            this.syncLoading = options.syncLoading;
            return this;
        }

        /**
         * 创建一个新的DisplayOptions
         * @return
         *      DisplayOptions
         */
        public DisplayOptions build() {
            // Can be called more than once. Each result holds the current field values but shares
            // this builder's decodingOptions object.
            return new DisplayOptions(this);
        }
    }
}
