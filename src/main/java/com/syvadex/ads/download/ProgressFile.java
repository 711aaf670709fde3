/*
 * Random-access file that, after each array write, adds the length to a running byte count and
 * passes that cumulative total to its DownloadTask's publishProgress. The task therefore learns
 * progress without counting bytes itself.
 */
package com.syvadex.ads.download;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;

/** 可以获取进度条的文件随机读写类 **/
final class ProgressFile extends RandomAccessFile {
	
	final DownloadTask task;
	
	private int bytesWritten = 0;

	public ProgressFile(final DownloadTask task, final File file,
			final String mode) throws FileNotFoundException {
		super(file, mode);
		this.task = task;
	}

	/**
	 * 每次写入后累计已写字节数，并更新进度
	 */
	@Override
	public final void write(final byte[] buffer, final int offset, final int length)
			throws IOException {
		super.write(buffer, offset, length);
		// Only writes made through this method are counted; the single-byte write is not
		// overridden.
		this.bytesWritten += length;
		final Integer[] currentProgress = new Integer[1];
		currentProgress[0] = this.bytesWritten;
		task.publishProgress(currentProgress);
	}
}
