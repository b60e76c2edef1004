package com.renvibex.urduquran;

import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.function.BooleanSupplier;

import apistandin.ApiStandIn;

/** Test helpers: the API stand-in on a free port, waiting for its answers, local surah files. */
class Api {

	static ApiStandIn start(String folder) throws IOException {
		ApiStandIn standIn = new ApiStandIn(0, new File(folder));
		System.setProperty("api.base", standIn.getBase());
		return standIn;
	}

	static void await(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		if (!done.getAsBoolean()) {
			throw new AssertionError("no answer from the API stand-in");
		}
	}

	/** Puts a local mp3 of the given size where the audio screens look for it. */
	static void surahFile(String reciter, String name, long size) throws IOException {
		File file = new File(Environment.getExternalStorageDirectory(), ".QuranUrduAudios/" + reciter + "Audios/" + name + ".mp3");
		file.getParentFile().mkdirs();
		try (RandomAccessFile mp3 = new RandomAccessFile(file, "rw")) {
			mp3.setLength(size);
		}
	}
}
