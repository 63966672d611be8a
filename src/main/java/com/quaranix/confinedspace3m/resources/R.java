package com.quaranix.confinedspace3m.resources;

@SuppressWarnings("all")
public final class R {

	private R() {}

	public static final class drawable {
		private drawable() {}

		public static final int notify_icon_small = 0x7f04000b;
	}

	public static final class xml {
		private xml() {}

		public static final int custom_network_security_config = 0x7f0e0000;
	}
}
