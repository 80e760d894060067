// Stand-in for a vendor file util (com.filecopy.io.util.StreamFileWriter), written from the app's calls: write(file, stream, md5)
// does what the other vendor util's FileSaver.save does (copy the stream into the file, checked against the md5 when given).
package com.filecopy.io.util;

import com.common.util.io.FileSaver;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class StreamFileWriter {

    public static void write(File file, InputStream is, String md5) throws IOException {
        FileSaver.save(file, is, md5);
    }
}
