/*
 * Builds a resource package in one pass: the encoder scans src, one table from its table block
 * gets the package name com.jaldevo, and the framework table is attached before the manifest is
 * added.
 */
import com.reandroid.apk.xmlencoder.XMLEncodeSource;
import com.reandroid.apk.xmlencoder.XMLTableBlockEncoder;
import com.reandroid.xml.source.XMLFileParserSource;
import java.io.File;

/** Encodes the manifest and res into target/resources.apk, with the ids that public.xml pins. */
class PackResources {
    public static void main(String[] args) throws Exception {
        var encoder = new XMLTableBlockEncoder();
        encoder.scanResourcesDirectory(new File("src"));
        var table = encoder.getTableBlock().pickOne();
        table.setName("com.jaldevo");
        var apk = encoder.getApkModule();
        apk.initializeAndroidFramework(encoder.getTableBlock(), 34);
        // This runs after setName, so the manifest is encoded against the table under its final
        // package name before the module is written.
        apk.add(new XMLEncodeSource(table, new XMLFileParserSource("AndroidManifest.xml", new File("src/main/AndroidManifest.xml"))));
        apk.writeApk(new File("target/resources.apk"));
    }
}
