package app.support;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import ads.request.StringDecoder.AdHelpers;
import app.callbacks2.StringUtils;
import app.handler.FallbackHandler;
import app.filesaver.FileSaver;
import app.filter.LogFilter;
import app.log.LogConfig;
import app.log.Logger;
import app.log.XLog;
import app.logdefaults.Dispatcher;
import app.logdefaults.LogDefaults;
import app.naming.NameProvider;
import app.pattern.PatternFormatter;
import app.printer.Printer;
import app.printer.PrinterSet;
import app.provider.ModeProvider;
import ads.request.StringDecoder.StringAppender;
import ads.request.StringDecoder.TextFormatter;
import app.util2.CollectionUtils;
import pdf.reader.pdfviewer.pdfeditor.utils.FileUtils;

public final class LogHelper {

    public static boolean initialized = false;

    public static void ensureInitialized() {
        int flags = FileUtils.flags;
        String folderConstant = AdHelpers.decodeString("", "");
        String basePath = FileUtils.resolvePath(folderConstant);
        StringBuilder rootFolderDir = TextFormatter.builderOf(basePath);
        String fullPath = StringUtils.appendDecoded(rootFolderDir, "RGMxYUJoZmw3Zw==", "FAkC1H82");
        File logFile = new File(fullPath);

        // rebuild the logger when it was never set up or its file is gone
        if (!initialized || !logFile.exists()) {
            LogConfig.Builder builder = new LogConfig.Builder();
            builder.tag = "X-LOG";
            String loggerName = AdHelpers.decodeString("", "");
            builder.tag = loggerName;
            if (builder.filter == null) {
                Map defaults = LogDefaults.DEFAULTS;
                builder.filter = new LogFilter();
            }
            if (builder.fileSink == null) {
                Map defaults = LogDefaults.DEFAULTS;
                builder.fileSink = new CollectionUtils();
            }
            if (builder.formatter == null) {
                Map defaults = LogDefaults.DEFAULTS;
                builder.formatter = new FallbackHandler();
            }
            if (builder.consoleSink == null) {
                Map defaults = LogDefaults.DEFAULTS;
                builder.consoleSink = new CollectionUtils();
            }
            if (builder.crashSink == null) {
                Map defaults = LogDefaults.DEFAULTS;
                builder.crashSink = new CollectionUtils();
            }
            if (builder.cleaner == null) {
                Map defaults = LogDefaults.DEFAULTS;
                builder.cleaner = LogDefaults.NONE;
            }
            if (builder.extras == null) {
                Map defaults = LogDefaults.DEFAULTS;
                builder.extras = new HashMap(defaults);
            }
            LogConfig config = new LogConfig(builder);

            String rootFolderPath = FileUtils.resolvePath(AdHelpers.decodeString("", ""));
            FileSaver.Builder fileSaverBuilder = new FileSaver.Builder();
            fileSaverBuilder.folderPath = rootFolderPath;
            fileSaverBuilder.nameProvider = new NameProvider() {
                @Override
                public final String getName() {
                    return AdHelpers.decodeString("", "");
                }
            };
            fileSaverBuilder.policy = LogDefaults.NONE;
            Pattern pattern = PatternFormatter.PARAM_PATTERN;
            String defaultFormat = AdHelpers.decodeString("", "");
            PatternFormatter formatter = new PatternFormatter();
            formatter.pattern = defaultFormat;
            ArrayList placeholders = new ArrayList(4);
            Matcher matcher = PatternFormatter.PARAM_PATTERN.matcher(defaultFormat);
            while (matcher.find()) {
                placeholders.add(matcher.group(1));
            }

            ArrayList params = new ArrayList(placeholders.size());
            Iterator iterator = placeholders.iterator();
            while (iterator.hasNext()) {
                String raw = (String) iterator.next();
                String placeholder = StringAppender.concat("{", raw, "}");
                String token = raw.trim();
                PatternFormatter.Param param = null;
                if (token.startsWith("d ") && token.length() > 2) {
                    String datePattern = token.substring(2);
                    param = new PatternFormatter.DateParam(placeholder, datePattern);
                } else if (token.equals("d")) {
                    param = new PatternFormatter.DateParam(placeholder, "yyyy-MM-dd HH:mm:ss.SSS");
                }
                if (param == null) {
                    if (token.equals("l")) {
                        param = new PatternFormatter.LevelParam(placeholder, false);
                    } else if (token.equals("L")) {
                        param = new PatternFormatter.LevelParam(placeholder, true);
                    }
                    if (param == null) {
                        if (token.equals("t")) {
                            param = new PatternFormatter.ThreadParam(placeholder);
                        }
                        if (param == null) {
                            if (token.equals("m")) {
                                param = new PatternFormatter.MessageParam(placeholder);
                            }
                        }
                    }
                }
                if (param != null) {
                    params.add(param);
                }
            }
            formatter.params = params;
            if (formatter.params.size() == 0) {
                throw new IllegalArgumentException("No recognizable parameter found in the pattern ".concat(defaultFormat));
            }
            fileSaverBuilder.formatter = formatter;
            if (fileSaverBuilder.nameProvider == null) {
                Map defaults = LogDefaults.DEFAULTS;
                fileSaverBuilder.nameProvider = new ModeProvider(11);
            }
            if (fileSaverBuilder.accessChecker == null) {
                Map defaults = LogDefaults.DEFAULTS;
                fileSaverBuilder.accessChecker = LogDefaults.NONE;
            }
            if (fileSaverBuilder.policy == null) {
                Map defaults = LogDefaults.DEFAULTS;
                fileSaverBuilder.policy = LogDefaults.NONE;
            }
            Printer[] printers = new Printer[1];
            printers[0] = new FileSaver(fileSaverBuilder);

            if (XLog.initialized) {
                Dispatcher.getInstance().reset();
            }
            XLog.initialized = true;

            PrinterSet printer = new PrinterSet();
            printer.printers = printers;
            Logger logger = new Logger();
            logger.config = config;
            logger.writer = printer;
            XLog.instance = logger;
        }

        initialized = true;
    }

    /** Logs the place it is called from. */
    public static void trace() {
        logInfo(new Throwable().getStackTrace()[1].toString());
    }

    public static synchronized void logInfo(String text) {
        try {
            ensureInitialized();
            XLog.info(text);
        } catch (Error | Exception e) {
            e.printStackTrace();
        }
    }

    public static synchronized void logError(String text, Throwable error) {
        try {
            ensureInitialized();
            XLog.error(text, error);
        } catch (Error | Exception e) {
            e.printStackTrace();
        }
    }
}
