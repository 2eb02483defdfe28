package archive;

import app.helpers.TaggedHolder;

import java.io.IOException;
import java.io.PushbackInputStream;
import java.util.zip.CRC32;

import common.ItemBinding;

import zipstream.SingleZipReader;
import zipstream.SplitZipReader;
import zipstream.ZipDecoder;
import zipstream.ZipReader;

import zipmodel.ArchiveEntry;
import zipmodel.ArchiveSource;
import zipmodel.ExtractOptions;
import zipmodel.ZipExtra;

import progress.ProgressCallback;

public final class ZipExtractor extends ArchiveTask<ZipExtractor.ExtractParams> {

    public ZipReader reader;
    public final char[] passwordChars;

    public ZipExtractor(ArchiveSource source, char[] passwordChars, TaggedHolder statsSink, FontRegistry.FontEntry fallback) {
        super(source, statsSink, fallback);
        this.passwordChars = passwordChars;
    }

    @Override
    public final long totalBytes(DocumentSummary task) {
        long total = 0;
        for (ArchiveEntry entry : source.entries.items) {
            ZipExtra extra = entry.extra;
            if (extra != null && extra.size > 0) {
                total += extra.size;
            } else {
                total += entry.size;
            }
        }
        return total;
    }

    @Override
    public final void extract(DocumentSummary taskInfo, ProgressCallback progress) throws IOException {
        ExtractParams params = (ExtractParams) taskInfo;
        try {
            try (ZipDecoder decoder = openZip(params.options)) {
                for (ArchiveEntry entry : source.entries.items) {
                    if (entry.name.startsWith("__MACOSX")) {
                        // macOS metadata entries are skipped but still counted as progress
                        progress.onBytes(entry.size);
                    } else {
                        if (reader.splitArchive && reader.currentDisk != entry.disk) {
                            reader.switchDisk(entry.disk);
                            reader.currentDisk = entry.disk;
                        }
                        reader.randomAccessFile.seek(entry.offset);

                        byte[] buffer = new byte[params.options.bufferSize];
                        copyEntry(decoder, entry, params.password, progress, buffer);
                        flushEntry();
                    }
                }
            }
        } finally {
            if (reader != null) {
                reader.close();
            }
        }
    }

    public final ZipDecoder openZip(ExtractOptions options) throws IOException {
        // numbered split archives (.zip.001, .zip.002, ...) need their own reader
        if (source.file.getName().endsWith(".zip.001")) {
            reader = new SplitZipReader(source.file, true, source.settings.blockSize);
        } else {
            SingleZipReader singleReader = new SingleZipReader(source.file, source.multiPart, source.settings.blockSize);
            singleReader.lastDiskNumber = source.settings.blockSize;
            reader = singleReader;
        }

        ArchiveEntry firstEntry = (source.entries == null || source.entries.items == null ||
            source.entries.items.isEmpty()) ? null : source.entries.items.get(0);

        if (firstEntry != null) {
            if (reader.splitArchive && reader.currentDisk != firstEntry.disk) {
                reader.switchDisk(firstEntry.disk);
                reader.currentDisk = firstEntry.disk;
            }
            reader.randomAccessFile.seek(firstEntry.offset);
        }

        ZipDecoder decoder = new ZipDecoder();
        decoder.binding = new ItemBinding(1);
        decoder.crc = new CRC32();
        decoder.headerSkippable = false;
        decoder.closed = false;
        decoder.entryDone = false;
        int bufferSize = options.bufferSize;
        if (bufferSize < 512) {
            throw new IllegalArgumentException("Buffer size cannot be less than 512 bytes");
        }
        decoder.input = new PushbackInputStream(reader, bufferSize);
        decoder.password = passwordChars;
        decoder.options = options;
        return decoder;
    }


    public static final class ExtractParams extends DocumentSummary {
        public final String password;

        public ExtractParams(String password, ExtractOptions options) {
            super(options);
            this.password = password;
        }
    }
}
