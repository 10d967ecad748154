package com.weldero.slidingcabinet;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class R {
	public static final class attr {
		public static final int handleWidth=0x7f01007f;
	}
	public static final class id {
		public static final int front=0x7f0d0004;
		public static final int rear=0x7f0d0009;
	}
	public static final class string {
		public static final int app_name=0x7f080018;
	}
	public static final class styleable {
		public static final int[] SlidingCabinetView = { 0x7f01007f
		};
		public static final int SlidingCabinetView_handleWidth=0;
	}
}
