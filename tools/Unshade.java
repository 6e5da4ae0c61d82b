// Renames the shaded com.intellij classes of kotlin-android-extensions back to com.intellij, so that the
// plugin loads into kotlin-maven-plugin's unshaded compiler. Usage: java -cp asm.jar:asm-commons.jar Unshade.java in.jar out.jar
import java.io.*;
import java.util.zip.*;
import org.objectweb.asm.*;
import org.objectweb.asm.commons.*;

/**
 * Copies each entry of the jar at args[0] into args[1] in order, rewriting class files through an
 * ASM ClassRemapper and service-provider files by text replacement; other entries are copied byte
 * for byte.
 */
public class Unshade {
    static final String SHADED = "org/jetbrains/kotlin/com/intellij/";

    public static void main(String[] args) throws IOException {
        Remapper remapper = new Remapper() {
            @Override public String map(String name) {
                // Only the prefix is swapped, so org/jetbrains/kotlin/com/intellij/psi/PsiFile
                // becomes com/intellij/psi/PsiFile and any other name comes back unchanged.
                return name.startsWith(SHADED) ? "com/intellij/" + name.substring(SHADED.length()) : name;
            }
        };
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(args[0]));
             ZipOutputStream out = new ZipOutputStream(new FileOutputStream(args[1]))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                byte[] data = in.readAllBytes();
                if (e.getName().endsWith(".class")) {
                    ClassReader reader = new ClassReader(data);
                    ClassWriter writer = new ClassWriter(0);
                    reader.accept(new ClassRemapper(writer, remapper), 0);
                    data = writer.toByteArray();
                } else if (e.getName().startsWith("META-INF/services/")) {
                    // Service files list class names in dotted form, which the remapper never
                    // sees, so they are rewritten as text.
                    data = new String(data, "UTF-8").replace("org.jetbrains.kotlin.com.intellij.", "com.intellij.").getBytes("UTF-8");
                }
                // A fresh entry carries only the name, so its sizes and checksum come from the
                // rewritten bytes.
                out.putNextEntry(new ZipEntry(e.getName()));
                out.write(data);
                out.closeEntry();
            }
        }
    }
}
