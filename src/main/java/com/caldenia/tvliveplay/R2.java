package com.caldenia.tvliveplay;

/**
 * Hand-written aliases of aapt's R for the popups that use R2. The nested names follow the same
 * shuffle as Resources2, not the real resource types: menu holds layouts, style holds view ids and
 * string holds dimensions; drawable holds drawables.
 */
public final class R2 {

	public static final class drawable {
		public static final int popup_common_bg = R.drawable.popup_common_bg;
	}

	/** Layouts. */
	public static final class menu {
		public static final int popup_channel_digit = R.layout.popup_channel_digit;
		public static final int popup_channel_list = R.layout.popup_channel_list;
		public static final int popup_channel_number = R.layout.popup_channel_number;
		public static final int popup_error = R.layout.popup_error;
		public static final int popup_program_guide = R.layout.popup_program_guide;
	}

	/** Dimensions. */
	public static final class string {
		public static final int channel_number_width = R.dimen.channel_number_width;
		public static final int channel_number_height = R.dimen.channel_number_height;
		public static final int channel_number_text_size = R.dimen.channel_number_text_size;
		public static final int channel_number_text_size_small = R.dimen.channel_number_text_size_small;
		public static final int channel_list_popup_width = R.dimen.channel_list_popup_width;
		public static final int error_popup_height = R.dimen.error_popup_height;
	}

	/** View ids. */
	public static final class style {
		public static final int channel_number = R.id.channel_number;
		public static final int channel_menu = R.id.channel_menu;
		public static final int button1 = R.id.button1;
		public static final int message = R.id.message;
		public static final int channel_id_text = R.id.channel_id_text;
		public static final int channel_name_text = R.id.channel_name_text;
		public static final int now_playing_text = R.id.now_playing_text;
		public static final int next_playing_text = R.id.next_playing_text;
	}
}
