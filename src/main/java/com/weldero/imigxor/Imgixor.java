/*
 * Builds an image URL by appending query parameters to a root URL. Builder owns one Imgixor, and
 * each builder method appends a Param to its list in call order. buildUrl renders that list.
 * Nothing is deduplicated, so calling width twice yields two w parameters.
 */
package com.weldero.imigxor;

import java.util.LinkedList;
import java.util.List;

public class Imgixor {
	private String rootUrl;
	private List<Param> paramsList;

	public static interface Param {
		public String getParam();
		public String getValue();
	}

	private void addParam(Param param) {
		paramsList.add(param);
	}

	public Imgixor(String rootUrl) {
		this.rootUrl = rootUrl;
		paramsList = new LinkedList<Param>();
	}

	/**
	 * The first parameter is joined with ? and later ones with &. For example, root R with
	 * width(100) then fit(Params.Fit.MAX) gives R?w=100&fit=max. Values are inserted as given, and
	 * an empty list returns the root unchanged.
	 */
	private String parseUrl() {
		if(paramsList == null || paramsList.isEmpty()) {
			return rootUrl;
		}
		String url = rootUrl;
		int i = 0;
		for(Param param : paramsList) {
			String format = "%s&%s=%s";
			if(i++ == 0) {
				format = "%s?%s=%s";
			}
			url = String.format(format, url, param.getParam(), param.getValue());
		}
		return url;
	}

	public static class Builder {
		private Imgixor imgixor;
		public Builder(String rootUrl) {
			imgixor = new Imgixor(rootUrl);
		}

		public Builder fit(Params.Fit fit) {
			imgixor.addParam(fit);
			return this;
		}

		public Builder crop(Params.Crop crop) {
			imgixor.addParam(crop);
			return this;
		}

		public Builder width(int width) {
			Param param = new Params.Width(width);
			imgixor.addParam(param);
			return this;
		}

		public Builder height(int height) {
			Param param = new Params.Height(height);
			imgixor.addParam(param);
			return this;
		}

		public Builder format(Params.Format format) {
			imgixor.addParam(format);
			return this;
		}

		public Builder blur(int blurAmount) {
			Param param = new Params.Blur(blurAmount);
			imgixor.addParam(param);
			return this;
		}

		public Builder ellipseMask() {
			Param param = new Params.EllipseMask();
			imgixor.addParam(param);
			return this;
		}

		public Builder add(Param param) {
			imgixor.addParam(param);
			return this;
		}

		public String buildUrl() {
			return imgixor.parseUrl();
		}

	}

}
