/*
 * Holds one file entry of four fields: base64 text, filename, an int filetype that reads 0 until
 * set, and fileurl; unlike Files it has no localUrl.
 */
package com.telnobex.sq.bean.request.task;

public class FileList {
	private String base64;
	private String filename;
	private int filetype;
	private String fileurl;
	public String getBase64() {
		return base64;
	}
	public String getFilename() {
		return filename;
	}
	public int getFiletype() {
		return filetype;
	}
	public String getFileurl() {
		return fileurl;
	}
	public void setBase64(String base64) {
		this.base64 = base64;
	}
	public void setFilename(String filename) {
		this.filename = filename;
	}
	public void setFiletype(int filetype) {
		this.filetype = filetype;
	}
	public void setFileurl(String fileurl) {
		this.fileurl = fileurl;
	}

	
}
