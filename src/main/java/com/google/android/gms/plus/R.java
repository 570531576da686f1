package com.google.android.gms.plus;

public final class R {

	private R() {
	}

	public static final class drawable {
		public static final int ic_plusone_small_off_client = 0x7f0700a6;
		public static final int ic_plusone_tall_off_client = 0x7f0700a8;
		public static final int ic_plusone_medium_off_client = 0x7f0700a5;
		public static final int ic_plusone_standard_off_client = 0x7f0700a7;

		private drawable() {
		}
	}
}
