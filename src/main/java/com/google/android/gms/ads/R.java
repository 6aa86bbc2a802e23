package com.google.android.gms.ads;

public final class R {
	public static final class attr {
		public static final int circleCrop = 2130772021;

		/**
		 * The aspect ratio of the image.
		 * <p>
		 * <b>Must</b> be a reference to another resource, in the form "
		 * <code>@[+][<i>package</i>:]<i>type</i>/<i>name</i></code>" or to a theme attribute in the form "
		 * <code>?[<i>package</i>:][<i>type</i>:]<i>name</i></code>".
		 * </p>
		 */
		public static final int imageAspectRatio = 2130772020;

		/**
		 * The aspect ratio primarily controls the dimensions of the LayoutParams. If the layout has
		 * "wrap_content" for a dimension (and the other dimension isn't match_parent or a dp value), the
		 * aspect ratio will adjust that.
		 *
		 * If the adjustViewBounds attribute is set to true, the adjusted dimension will actually change the
		 * view's bounds.
		 * <p>
		 * <b>Must</b> be one of the following constant values.
		 * </p>
		 *
		 * <table>
		 * <colgroup align="left" /> <colgroup align="left" />
		 * <tr>
		 * <th>Constant</th>
		 * <th>Value</th>
		 * </tr>
		 * <tr>
		 * <td><code>adjust_width</code></td>
		 * <td>0</td>
		 * </tr>
		 * <tr>
		 * <td><code>adjust_height</code></td>
		 * <td>1</td>
		 * </tr>
		 * </table>
		 */
		public static final int imageAspectRatioAdjust = 2130772019;
		/**
		 * The size of an ad in an AdView. Must be a reference to an array of AdSize.
		 * <p>
		 * <b>Must</b> be a reference to another resource, in the form "
		 * <code>@[+][<i>package</i>:]<i>type</i>/<i>name</i></code>" or to a theme attribute in the form "
		 * <code>?[<i>package</i>:][<i>type</i>:]<i>name</i></code>".
		 * </p>
		 */
		public static final int adSize = 2130771999;
		/**
		 * A comma-separated list of the supported ad sizes. Must be a reference to an array of AdSize. Each
		 * individual ad size is either a string of the form "<width>x<height>" (e.g. 320x50), a predefined
		 * constant such as "BANNER", or the string "SMART_BANNER" for smart banner sizes.
		 * <p>
		 * <b>Must</b> be a reference to another resource, in the form "
		 * <code>@[+][<i>package</i>:]<i>type</i>/<i>name</i></code>" or to a theme attribute in the form "
		 * <code>?[<i>package</i>:][<i>type</i>:]<i>name</i></code>".
		 * </p>
		 */
		public static final int adSizes = 2130772000;
		/**
		 * The ad unit ID. Must be a string and must be a reference to a string.
		 * <p>
		 * <b>Must</b> be a reference to another resource, in the form "
		 * <code>@[+][<i>package</i>:]<i>type</i>/<i>name</i></code>" or to a theme attribute in the form "
		 * <code>?[<i>package</i>:][<i>type</i>:]<i>name</i></code>".
		 * </p>
		 */
		public static final int adUnitId = 2130772001;
	}

	public static final class color {
		public static final int common_action_bar_splitter = 2131492882;
		public static final int common_signin_btn_dark_text_default = 2131492883;
		public static final int common_signin_btn_dark_text_disabled = 2131492884;
		public static final int common_signin_btn_dark_text_focused = 2131492885;
		public static final int common_signin_btn_dark_text_pressed = 2131492886;
		public static final int common_signin_btn_default_background = 2131492887;
		public static final int common_signin_btn_light_text_default = 2131492888;
		public static final int common_signin_btn_light_text_disabled = 2131492889;
		public static final int common_signin_btn_light_text_focused = 2131492890;
		public static final int common_signin_btn_light_text_pressed = 2131492891;
		public static final int common_signin_btn_text_dark = 2131492934;
		public static final int common_signin_btn_text_light = 2131492935;
	}

	public static final class drawable {
		public static final int common_full_open_on_phone = 2130837566;
		public static final int common_ic_googleplayservices = 2130837567;
		public static final int common_signin_btn_icon_dark = 2130837568;
		public static final int common_signin_btn_icon_disabled_dark = 2130837569;
		public static final int common_signin_btn_icon_disabled_focus_dark = 2130837570;
		public static final int common_signin_btn_icon_disabled_focus_light = 2130837571;
		public static final int common_signin_btn_icon_disabled_light = 2130837572;
		public static final int common_signin_btn_icon_focus_dark = 2130837573;
		public static final int common_signin_btn_icon_focus_light = 2130837574;
		public static final int common_signin_btn_icon_light = 2130837575;
		public static final int common_signin_btn_icon_normal_dark = 2130837576;
		public static final int common_signin_btn_icon_normal_light = 2130837577;
		public static final int common_signin_btn_icon_pressed_dark = 2130837578;
		public static final int common_signin_btn_icon_pressed_light = 2130837579;
		public static final int common_signin_btn_text_dark = 2130837580;
		/**
		 * Disabled "Sign in" button.
		 */
		public static final int common_signin_btn_text_disabled_dark = 2130837581;
		public static final int common_signin_btn_text_disabled_focus_dark = 2130837582;
		public static final int common_signin_btn_text_disabled_focus_light = 2130837583;
		public static final int common_signin_btn_text_disabled_light = 2130837584;
		/**
		 * Sign in button in focused state for Dark theme.
		 */
		public static final int common_signin_btn_text_focus_dark = 2130837585;
		/**
		 * Sign in button in focused state for Light theme.
		 */
		public static final int common_signin_btn_text_focus_light = 2130837586;
		public static final int common_signin_btn_text_light = 2130837587;
		/**
		 * Normal sign in button for Dark theme.
		 */
		public static final int common_signin_btn_text_normal_dark = 2130837588;
		public static final int common_signin_btn_text_normal_light = 2130837589;
		public static final int common_signin_btn_text_pressed_dark = 2130837590;
		/**
		 * Sign in button in pressed state for Light theme.
		 */
		public static final int common_signin_btn_text_pressed_light = 2130837591;
		public static final int ic_plusone_medium_off_client = 2130837599;
		public static final int ic_plusone_small_off_client = 2130837600;
		public static final int ic_plusone_standard_off_client = 2130837601;
		public static final int ic_plusone_tall_off_client = 2130837602;
	}

	public static final class id {
		/**
		 * Image modes
		 */
		public static final int adjust_height = 2131558422;
		public static final int adjust_width = 2131558423;
		public static final int none = 2131558414;
		public static final int normal = 2131558410;
		public static final int wrap_content = 2131558431;
	}

	public static final class integer {
		public static final int google_play_services_version = 2131427332;
	}

	public static final class raw {
		public static final int gtm_analytics = 2131099648;
	}

	public static final class string {
		public static final int accept = 2131165324;
		public static final int auth_google_play_services_client_facebook_display_name = 2131165326;
		public static final int auth_google_play_services_client_google_display_name = 2131165327;
		public static final int common_android_wear_notification_needs_update_text = 2131165197;
		public static final int common_android_wear_update_text = 2131165198;
		public static final int common_android_wear_update_title = 2131165199;
		public static final int common_google_play_services_api_unavailable_text = 2131165200;
		public static final int common_google_play_services_enable_button = 2131165201;
		public static final int common_google_play_services_enable_text = 2131165202;
		public static final int common_google_play_services_enable_title = 2131165203;
		public static final int common_google_play_services_error_notification_requested_by_msg = 2131165204;
		public static final int common_google_play_services_install_button = 2131165205;
		public static final int common_google_play_services_install_text_phone = 2131165206;
		public static final int common_google_play_services_install_text_tablet = 2131165207;
		public static final int common_google_play_services_install_title = 2131165208;
		public static final int common_google_play_services_invalid_account_text = 2131165209;
		public static final int common_google_play_services_invalid_account_title = 2131165210;
		public static final int common_google_play_services_needs_enabling_title = 2131165211;
		public static final int common_google_play_services_network_error_text = 2131165212;
		public static final int common_google_play_services_network_error_title = 2131165213;
		public static final int common_google_play_services_notification_needs_update_title = 2131165214;
		public static final int common_google_play_services_notification_ticker = 2131165215;
		public static final int common_google_play_services_sign_in_failed_text = 2131165216;
		public static final int common_google_play_services_sign_in_failed_title = 2131165217;
		public static final int common_google_play_services_unknown_issue = 2131165218;
		public static final int common_google_play_services_unsupported_text = 2131165219;
		public static final int common_google_play_services_unsupported_title = 2131165220;
		public static final int common_google_play_services_update_button = 2131165221;
		public static final int common_google_play_services_update_text = 2131165222;
		public static final int common_google_play_services_update_title = 2131165223;
		public static final int common_google_play_services_updating_text = 2131165224;
		public static final int common_google_play_services_updating_title = 2131165225;
		public static final int common_open_on_phone = 2131165226;
		public static final int common_signin_button_text = 2131165227;
		public static final int common_signin_button_text_long = 2131165228;
		public static final int create_calendar_message = 2131165330;
		public static final int create_calendar_title = 2131165331;
		public static final int decline = 2131165332;
		public static final int store_picture_message = 2131165334;
		public static final int store_picture_title = 2131165335;
	}

	public static final class style {
		public static final int Theme_IAPTheme = 2131296479;
	}

	public static final class styleable {
		/**
		 * Attributes that can be used with a AdsAttrs.
		 * <p>
		 * Includes the following attributes:
		 * </p>
		 * <table>
		 * <colgroup align="left" /> <colgroup align="left" />
		 * <tr>
		 * <th>Attribute</th>
		 * <th>Description</th>
		 * </tr>
		 * <tr>
		 * <td><code>{@link #AdsAttrs_adSize com.google.android.gms:adSize}</code></td>
		 * <td>The size of an ad in an AdView.</td>
		 * </tr>
		 * <tr>
		 * <td><code>{@link #AdsAttrs_adSizes com.google.android.gms:adSizes}</code></td>
		 * <td>A comma-separated list of the supported ad sizes.</td>
		 * </tr>
		 * <tr>
		 * <td><code>{@link #AdsAttrs_adUnitId com.google.android.gms:adUnitId}</code></td>
		 * <td>The ad unit ID.</td>
		 * </tr>
		 * </table>
		 *
		 * @see #AdsAttrs_adSize
		 * @see #AdsAttrs_adSizes
		 * @see #AdsAttrs_adUnitId
		 */
		public static final int[] AdsAttrs = { 0x7f01001f, 0x7f010020, 0x7f010021 };
		/**
		 * The size of an ad in an AdView. Must be a reference to an array of AdSize.
		 *
		 * @attr name com.google.android.gms:adSize
		 */
		public static final int AdsAttrs_adSize = 0;
		/**
		 * A comma-separated list of the supported ad sizes. Must be a reference to an array of AdSize. Each
		 * individual ad size is either a string of the form "<width>x<height>" (e.g. 320x50), a predefined
		 * constant such as "BANNER", or the string "SMART_BANNER" for smart banner sizes.
		 *
		 * @attr name com.google.android.gms:adSizes
		 */
		public static final int AdsAttrs_adSizes = 1;
		/**
		 * The ad unit ID. Must be a string and must be a reference to a string.
		 *
		 * @attr name com.google.android.gms:adUnitId
		 */
		public static final int AdsAttrs_adUnitId = 2;
		/**
		 * Attributes that can be used with a LoadingImageView.
		 * <p>
		 * Includes the following attributes:
		 * </p>
		 * <table>
		 * <colgroup align="left" /> <colgroup align="left" />
		 * <tr>
		 * <th>Attribute</th>
		 * <th>Description</th>
		 * </tr>
		 * <tr>
		 * <td><code>{@link #LoadingImageView_circleCrop com.google.android.gms:circleCrop}</code></td>
		 * <td></td>
		 * </tr>
		 * <tr>
		 * <td><code>{@link #LoadingImageView_imageAspectRatio
		 * com.google.android.gms:imageAspectRatio}</code></td>
		 * <td>The aspect ratio of the image.</td>
		 * </tr>
		 * <tr>
		 * <td><code>{@link #LoadingImageView_imageAspectRatioAdjust
		 * com.google.android.gms:imageAspectRatioAdjust}</code></td>
		 * <td>The aspect ratio primarily controls the dimensions of the LayoutParams.</td>
		 * </tr>
		 * </table>
		 *
		 * @see #LoadingImageView_circleCrop
		 * @see #LoadingImageView_imageAspectRatio
		 * @see #LoadingImageView_imageAspectRatioAdjust
		 */
		public static final int[] LoadingImageView = { 0x7f010033, 0x7f010034, 0x7f010035 };
		public static final int LoadingImageView_circleCrop = 2;
		/**
		 * The aspect ratio of the image.
		 *
		 * @attr name com.google.android.gms:imageAspectRatio
		 */
		public static final int LoadingImageView_imageAspectRatio = 1;
		/**
		 * The aspect ratio primarily controls the dimensions of the LayoutParams. If the layout has
		 * "wrap_content" for a dimension (and the other dimension isn't match_parent or a dp value), the
		 * aspect ratio will adjust that.
		 *
		 * If the adjustViewBounds attribute is set to true, the adjusted dimension will actually change the
		 * view's bounds.
		 * <p>
		 * Must be one of the following constant values.
		 * </p>
		 *
		 * <table>
		 * <colgroup align="left" /> <colgroup align="left" />
		 * <tr>
		 * <th>Constant</th>
		 * <th>Value</th>
		 * <th>Description</th>
		 * </tr>
		 * <tr>
		 * <td><code>adjust_width</code></td>
		 * <td>0</td>
		 * <td></td>
		 * </tr>
		 * <tr>
		 * <td><code>adjust_height</code></td>
		 * <td>1</td>
		 * <td></td>
		 * </tr>
		 * </table>
		 *
		 * @attr name com.google.android.gms:imageAspectRatioAdjust
		 */
		public static final int LoadingImageView_imageAspectRatioAdjust = 0;
	}
}
