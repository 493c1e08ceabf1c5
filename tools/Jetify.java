import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

/**
 * Rewrites the libraries built on the old support library (Glide 3.8.0, material-dialogs 0.9.6.0 and its
 * progress bar) to AndroidX with Google's jetifier: every file of the input folder goes, rewritten, to the
 * output folder, where tools/prepare.py takes it like any other library.
 */
public class Jetify {
    public static void main(String[] args) {
        // The first argument is the input folder, the second the output folder.
        File in = new File(args[0]);
        File out = new File(args[1]);
        Set<FileMapping> files = new HashSet<>();
        for (File f : in.listFiles()) {
            // Each output takes its input's name with jetified- in front, e.g. a.jar becomes
            // jetified-a.jar.
            File target = new File(out, "jetified-" + f.getName());
            // Only missing or older outputs are rewritten, so a rerun skips libraries already
            // done.
            if (!target.exists() || target.lastModified() < f.lastModified()) {
                files.add(new FileMapping(f, target));
            }
        }
        // With nothing stale, the jetifier config is never loaded.
        if (files.isEmpty()) {
            return;
        }
        Processor processor = Processor.Companion.createProcessor3(
                ConfigParser.INSTANCE.loadDefaultConfig(), false, false, false, false, false, null);
        processor.transform2(files, true, false);
    }
}
