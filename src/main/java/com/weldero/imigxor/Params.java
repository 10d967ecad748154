/*
 * Defines the query parameters that Imgixor.Builder accepts: enums for parameters with fixed
 * choices, and small classes for numeric or constant ones. Each type returns a constant key from
 * getParam, and getValue supplies the text placed after the equals sign.
 */
package com.weldero.imigxor;

public class Params {

	public enum Fit implements Imgixor.Param
	{
		CLIP("clip"),
		MAX("max"),
		CROP("crop"),
		SCALE("scale");

		/**
		 * Holds the query text for the constant, so MAX renders as fit=max.
		 */
		public String value;

		Fit(String value)
		{
			this.value = value;
		}


		public String getParam() {
			return "fit";
		}


		public String getValue() {
			return value;
		}
	}

	public enum Crop implements Imgixor.Param
	{
		TOP("top"),
		BOTTOM("bottom"),
		LEFT("left"),
		RIGHT("right"),
		FACES("faces");

		public String value;

		Crop(String value)
		{
			this.value = value;
		}


		public String getParam() {
			return "crop";
		}


		public String getValue() {
			return value;
		}
	}

	/**
	 * Uses the key fm, so PNG renders as fm=png.
	 */
	public enum Format implements Imgixor.Param
	{
		JPG("jpg"),
		PJPG("pjpg"),
		JXR("jxr"),
		PNG("png"),
		WEBP("webp");

		public String value;

		Format(String value)
		{
			this.value = value;
		}

		public String getParam() {
			return "fm";
		}

		public String getValue() {
			return value;
		}
	}

	public static class Width implements Imgixor.Param {
		private int width;

		public Width(int width) {
			this.width = width;
		}
		public String getParam() {
			return "w";
		}

		/**
		 * Renders the int in decimal with no range check, so new Width(-5) gives w=-5.
		 */
		public String getValue() {
			return String.valueOf(width);
		}
	}

	public static class Height implements Imgixor.Param {
		private int height;

		public Height(int height) {
			this.height = height;
		}
		public String getParam() {
			return "h";
		}

		public String getValue() {
			return String.valueOf(height);
		}
	}

	public static class Blur implements Imgixor.Param {
		private int blurAmount;

		public Blur(int blurAmount) {
			this.blurAmount = blurAmount;
		}
		public String getParam() {
			return "blur";
		}

		public String getValue() {
			return String.valueOf(blurAmount);
		}
	}

	/**
	 * Takes no arguments because it always renders mask=ellipse.
	 */
	public static class EllipseMask implements Imgixor.Param {
		public String getParam() {
			return "mask";
		}

		public String getValue() {
			return "ellipse";
		}
	}


}
