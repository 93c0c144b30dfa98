/*
 * Carries the options for the web view screen as a Parcelable, so they can travel in an Intent.
 * Values are set on the Builder and then copied into final fields, with the theme kept only as its
 * enum name. The Builder defaults are a visible title bar, no share button, the LIGHT theme, and
 * an empty title and URL. writeToParcel and the Parcel constructor use the same field order, so
 * the two must change together.
 */
package com.elsavia.film.ui.business.webview.normal;

import android.os.Parcel;
import android.os.Parcelable;

import theme.DialogTheme;

public class WebViewParam implements Parcelable {

  public final boolean showTitleBar;
  public final boolean showShareButton;
  public final String themeName;
  public final String title;
  public final String url;

  /**
   * The builder's theme must be non-null, since its name() is called here; the title and URL are
   * copied as given and are null if they were set to null.
   */
  public WebViewParam(Builder builder) {
    this.showTitleBar = Builder.getShowTitleBar(builder);
    this.showShareButton = Builder.getShowShareButton(builder);
    this.title = Builder.getTitle(builder);
    this.url = Builder.getUrl(builder);
    this.themeName = Builder.getTheme(builder).name();
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Reads fields in the order writeToParcel writes them: two flags as bytes, then theme name,
   * title and URL. Reordering either side would swap values.
   */
  public WebViewParam(Parcel in) {
    // A byte of 0 reads as false and any other value as true.
    showTitleBar = in.readByte() != 0;
    showShareButton = in.readByte() != 0;
    themeName = in.readString();
    title = in.readString();
    url = in.readString();
  }

  /**
   * Used by Intent.getParcelableExtra to rebuild instances from the extras.
   */
  public static final Creator<WebViewParam> CREATOR = new Creator<WebViewParam>() {
    @Override
    public WebViewParam createFromParcel(Parcel in) {
      return new WebViewParam(in);
    }

    @Override
    public WebViewParam[] newArray(int size) {
      return new WebViewParam[size];
    }
  };

  public String getThemeName() {
    return themeName;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // Each boolean is written as a single byte, 1 or 0.
    dest.writeByte((byte) (showTitleBar ? 1 : 0));
    dest.writeByte((byte) (showShareButton ? 1 : 0));
    dest.writeString(this.themeName);
    dest.writeString(this.title);
    dest.writeString(this.url);
  }

  public String getTitle() {
    return this.title;
  }

  public String getUrl() {
    return this.url;
  }

  public boolean isShowTitleBar() {
    return showTitleBar;
  }

  public boolean isShowShareButton() {
    return showShareButton;
  }

  /**
   * The fields are public and each setter returns this, so calls can be chained before build().
   */
  public static class Builder {
    public boolean showTitleBar;
    public boolean showShareButton;
    public DialogTheme theme;
    public String title;
    public String url;

    public Builder() {
      showTitleBar = true;
      showShareButton = false;
      theme = DialogTheme.LIGHT;
      title = "";
      url = "";
    }

    public Builder showTitleBar(boolean showTitleBar) {
      this.showTitleBar = showTitleBar;
      return this;
    }

    public Builder showShareButton(boolean showShareButton) {
      this.showShareButton = showShareButton;
      return this;
    }

    public Builder theme(DialogTheme theme) {
      this.theme = theme;
      return this;
    }

    public Builder title(String title) {
      this.title = title;
      return this;
    }

    public Builder url(String url) {
      this.url = url;
      return this;
    }

    public WebViewParam build() {
      return new WebViewParam(this);
    }

    /**
     * These static getters read the builder's fields for the WebViewParam constructor.
     */
    public static boolean getShowTitleBar(Builder builder) {
      return builder.showTitleBar;
    }

    public static boolean getShowShareButton (Builder builder) {
      return builder.showShareButton;
    }

    public static String getTitle(Builder builder) {
      return builder.title;
    }

    public static String getUrl(Builder builder) {
      return builder.url;
    }

    public static DialogTheme getTheme(Builder builder) {
      return builder.theme;
    }
  }
}
