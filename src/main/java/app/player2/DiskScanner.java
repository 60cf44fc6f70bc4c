/*
 * Builds the list of storage locations a user can browse. The first entry is always internal
 * storage, labelled from a string resource. It is followed by readable subdirectories of a base
 * directory, then by directories named in the output of an external command. The paths set removes
 * duplicate absolute paths across the last two sources. The constructor runs the scan at once. The
 * disks field is only replaced when the scan finishes, so it never holds a half-built list.
 */
package app.player2;

import strings.StringDecoder;

import app.crypto.StringTable;
import app.model.FileEntry;

import utils.AppUtils;

import android.os.Environment;

import com.fenleno.car.mp3carplayer.R;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;
import java.util.regex.Pattern;

import org.slf4j.Logger;

/**
 * Scanner responsável por detectar discos e drives disponíveis no dispositivo.
 * Combina detecção via sistema de arquivos e um comando do sistema.
 */
public final class DiskScanner {

    /**
     * Supplies the context for the internal storage label and for AppUtils.prepare.
     */
    public final ContextHolder  holder;

    public ArrayList<FileEntry> disks = new ArrayList<>();

    /**
     * Construtor do DiskScanner.
     *
     * @param contextHolder holder do contexto da aplicação
     */
    public DiskScanner(ContextHolder contextHolder) {
        holder = contextHolder;
        // The scan runs synchronously, so construction blocks on the directory listing and on
        // waiting for the command to exit.
        scanDisks();
    }

    public final void scanDisks() {
        Set<String> paths = new HashSet<>();
        ArrayList<FileEntry> diskList = new ArrayList<>();

        diskList.add(new FileEntry(holder.context.getString(R.string.internal_storage),
                                   Environment.getExternalStorageDirectory().getAbsolutePath()));

        Logger logger = ContextHolder.logger;

        // Primeira parte: diretórios legíveis dentro de um diretório base
        File[] rootFiles = new File(StringDecoder.decode(-68384469232302L, StringTable.data)).listFiles();
        // listFiles returns null when the base is not a readable directory or an I/O error occurs;
        // the scan then logs and moves on to the command.
        if (rootFiles != null) {
            for (File file : rootFiles) {
                // Anything that is not a readable directory, including plain files, is logged as a
                // warning and skipped. A readable directory already seen is skipped without
                // logging.
                if (file.isDirectory() && file.canRead()) {
                    if (!paths.contains(file.getAbsolutePath())) {
                        paths.add(file.getAbsolutePath());
                        // The label is the directory name in upper case; for example, a directory
                        // named usb1 is shown as USB1.
                        diskList.add(new FileEntry(file.getName().toUpperCase(), file.getAbsolutePath()));
                    }
                }
                else {
                    logger.warn(StringDecoder.decode(-68427418905262L, StringTable.data), file.getName());
                }
            }
        }
        else {
            logger.info(StringDecoder.decode(-68496138381998L, StringTable.data));
        }

        // Segunda parte: caminhos obtidos da saída de um comando do sistema
        ArrayList<String> commandPaths = new ArrayList<>();
        Pattern           pattern = Pattern.compile(StringDecoder.decode(-68796786092718L,
                StringTable.data));
        // A failure to start or read the command, or an interrupt while waiting, is caught and
        // logged. The scan then continues with the paths collected so far.
        try {
            ProcessBuilder processBuilder = new ProcessBuilder();

            Process process = processBuilder.command(StringDecoder.decode(-69020124392110L, StringTable.data))
                                            .redirectErrorStream(true)
                                            .start();
            // Its output, with stderr merged in, is read to the end while it runs, so a long output
            // cannot fill the pipe and stall it; the process is awaited after that.
            try (BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
                String line;
                while ((line = bufferedReader.readLine()) != null) {
                    // A line is kept only if it lacks one decoded marker and matches the whole
                    // pattern. From a kept line, only tokens that start with the file separator
                    // and lack a second marker are collected.
                    if (!line.contains(StringDecoder.decode(-69045894195886L, StringTable.data))) {
                        if (pattern.matcher(line).matches()) {
                            logger.info(StringDecoder.decode(-69067369032366L, StringTable.data),
                                        line);
                            String[] result = line.split(StringDecoder.decode(-69118908639918L,
                                    StringTable.data));
                            for (String token : result) {
                                if (token.startsWith(File.separator) &&
                                    !token.contains(StringDecoder.decode(-69127498574510L,
                                            StringTable.data))) {
                                    commandPaths.add(token);
                                }
                            }
                        }
                    }
                }
            }
            process.waitFor();
        }
        catch (Exception e) {
            logger.info(StringDecoder.decode(-69148973410990L, StringTable.data), e);
        }

        // Adicionar os diretórios acessíveis encontrados pelo comando
        AppUtils.prepare(holder.context);
        for (String line : commandPaths) {
            String[] parts  = line.split(StringDecoder.decode(-68607807531694L, StringTable.data));
            // Keeps the last part of the split; for example, parts a, b, c yield c. A token with
            // no separator is kept whole.
            String   output = parts[parts.length - 1];

            // The name is resolved under a decoded base directory. It is then checked and
            // deduplicated the same way as in the first listing.
            File file = new File(StringDecoder.decode(-68616397466286L, StringTable.data), output);
            logger.info(StringDecoder.decode(-68659347139246L, StringTable.data), file.getName());
            if (file.isDirectory() && file.canRead()) {
                if (!paths.contains(file.getAbsolutePath())) {
                    paths.add(file.getAbsolutePath());
                    diskList.add(new FileEntry(file.getName().toUpperCase(), file.getAbsolutePath()));
                }
            }
            else {
                logger.warn(StringDecoder.decode(-68728066615982L, StringTable.data), file.getName());
            }
        }

        disks = diskList;
    }
}
