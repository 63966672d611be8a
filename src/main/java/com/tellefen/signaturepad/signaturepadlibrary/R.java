package com.tellefen.signaturepad.signaturepadlibrary;

@SuppressWarnings("all")
public final class R {

	private R() {}

	public static final class attr {
		private attr() {}

		public static final int maxWidth = 0x7f01000b;
		public static final int minWidth = 0x7f01000c;
		public static final int penColor = 0x7f01000d;
		public static final int velocityFilterWeight = 0x7f01000f;
	}

	public static final class color {
		private color() {}

		public static final int black = 0x7f020000;
	}

	public static final class dimen {
		private dimen() {}

		public static final int activity_horizontal_margin = 0x7f030000;
		public static final int activity_vertical_margin = 0x7f030001;
	}

	public static final class id {
		private id() {}

		public static final int action_settings = 0x7f050027;
		public static final int buttons_container = 0x7f050031;
		public static final int cancel_button = 0x7f050032;
		public static final int clear_button = 0x7f050034;
		public static final int save_button = 0x7f050043;
		public static final int signature_pad = 0x7f050044;
		public static final int signature_pad_container = 0x7f050045;
		public static final int signature_pad_description = 0x7f050046;
	}

	public static final class layout {
		private layout() {}

		public static final int signature_view = 0x7f07000a;
	}

	public static final class menu {
		private menu() {}

		public static final int menu_main = 0x7f080000;
	}

	public static final class string {
		private string() {}

		public static final int action_settings = 0x7f0b0015;
		public static final int app_name = 0x7f0b0016;
		public static final int hello_world = 0x7f0b001c;
	}

	public static final class styleable {
		private styleable() {}

		public static final int[] SignaturePad = { 0x7f01000b, 0x7f01000c, 0x7f01000d, 0x7f01000f };
		public static final int SignaturePad_maxWidth = 0x00000000;
		public static final int SignaturePad_minWidth = 0x00000001;
		public static final int SignaturePad_penColor = 0x00000002;
		public static final int SignaturePad_velocityFilterWeight = 0x00000003;
	}
}
