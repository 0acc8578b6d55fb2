// Run by gmavenplus in `initialize`. Maven puts no AAR on a class path, so this script:
// 1. resolves the libraries of the `android.libraries` property as one graph, takes the highest
//    version of each library (as Gradle does) and treats one as an AAR wherever any POM does;
// 2. unpacks each AAR under target/aars and hands its jars to the project's artifacts, so that
//    kapt, kotlinc, javac and surefire see them;
// 3. runs Debian's aapt over src/main/res and the AARs' res: the app's R, the resource apk, and
//    each library's R with the app's ids;
// 4. points Robolectric at the manifest and the resource apk.
import org.apache.maven.artifact.versioning.ComparableVersion
import org.eclipse.aether.DefaultRepositorySystemSession
import org.eclipse.aether.RepositorySystem
import org.eclipse.aether.artifact.DefaultArtifact
import org.eclipse.aether.collection.CollectRequest
import org.eclipse.aether.collection.DependencyGraphTransformer
import org.eclipse.aether.graph.Dependency
import org.eclipse.aether.graph.DependencyNode
import org.eclipse.aether.resolution.ArtifactRequest
import java.util.zip.ZipFile

def target = new File(project.build.directory)
def base = project.basedir
def system = session.container.lookup(RepositorySystem)
def repoSession = new DefaultRepositorySystemSession(session.repositorySession)
// No conflict resolution: every version stays in the graph, and the highest is taken below.
repoSession.dependencyGraphTransformer = { node, context -> node } as DependencyGraphTransformer
def repos = project.remoteProjectRepositories

// --- 1. the graph -------------------------------------------------------------------------
def roots = project.properties['android.libraries'].trim().split(/\s+/) as List
// AARs that Maven itself resolved (androidx.test:monitor, which Robolectric brings) join the graph.
project.artifacts.findAll { it.type == 'aar' }.each { roots << "${it.groupId}:${it.artifactId}:aar:${it.version}".toString() }
def request = new CollectRequest()
roots.each { request.addDependency(new Dependency(new DefaultArtifact(it), 'compile')) }
request.repositories = repos
def graph = system.collectDependencies(repoSession, request).root

def mavenOwned = project.artifacts.findAll { it.type != 'aar' && it.scope != 'test' }.collect { "${it.groupId}:${it.artifactId}".toString() } as Set
def best = [:]      // "g:a" -> version
def isAar = [] as Set
def visit
visit = { DependencyNode node ->
    node.children.each { child ->
        def a = child.artifact
        def ga = "${a.groupId}:${a.artifactId}".toString()
        if (a.extension == 'aar') isAar << ga
        if (!best[ga] || new ComparableVersion(a.version) > new ComparableVersion(best[ga])) best[ga] = a.version
        visit(child)
    }
}
visit(graph)

// --- 2. resolve and unpack ------------------------------------------------------------------
def aarDir = new File(target, 'aars')
def libraries = []  // [ga, dir] of each unpacked AAR
def jars = []       // [ga, version, classifier, file]
best.each { ga, version ->
    if (ga in mavenOwned) return
    def (g, a) = ga.split(':')
    def resolve = { String ext ->
        try {
            system.resolveArtifact(repoSession, new ArtifactRequest(new DefaultArtifact(g, a, ext, version), repos, null)).artifact.file
        } catch (Exception ignored) { null }
    }
    def file = ga in isAar ? (resolve('aar') ?: resolve('jar')) : (resolve('jar') ?: resolve('aar'))
    if (file == null) { log.warn("android: cannot resolve ${ga}:${version}"); return }
    if (!file.name.endsWith('.aar')) { jars << [ga, version, null, file]; return }
    def dir = new File(aarDir, "${g}-${a}")
    def stamp = new File(dir, '.version')
    if (!stamp.exists() || stamp.text != version) {
        dir.deleteDir(); dir.mkdirs()
        new ZipFile(file).withCloseable { zip ->
            zip.entries().each { e ->
                if (e.directory) return
                def out = new File(dir, e.name)
                out.parentFile.mkdirs()
                out.bytes = zip.getInputStream(e).bytes
            }
        }
        sanitizeRes(new File(dir, 'res'))
        stamp.text = version
    }
    libraries << [ga, dir]
    def classes = new File(dir, 'classes.jar')
    if (classes.exists()) jars << [ga, version, null, classes]
    new File(dir, 'libs').listFiles()?.findAll { it.name.endsWith('.jar') }?.eachWithIndex { f, i ->
        jars << [ga, version, "libs${i}", f]
    }
}

// System-scoped dependencies of the model: Maven resolves the project again for each mojo's
// scopes, and these stay on the compile and test class paths through every resolution.
jars.each { ga, version, classifier, file ->
    def (g, a) = ga.split(':')
    def dep = new org.apache.maven.model.Dependency(groupId: g, artifactId: a, version: version,
            classifier: classifier, scope: 'system', systemPath: file.path)
    project.model.addDependency(dep)
}
// Makes the next mojo resolve the project again, from the model with these dependencies.
project.dependencyArtifacts = null
log.info("android: ${libraries.size()} AARs, ${jars.size()} jars added to the class path")

// aapt v1 can't read some aapt2-era resources: rewrite them once, at unpack.
def sanitizeRes(File res) {
    if (!res.exists()) return
    res.listFiles().each { d ->
        // Qualifiers past API 29 name attributes that Debian's framework-res lacks.
        def m = d.name =~ /-v(\d+)/
        if (m.find() && (m.group(1) as int) > 29) { d.deleteDir(); return }
    }
    // Macros: each @macro/x reference takes the macro's value, and the definitions go.
    def macros = [:]
    res.eachFileRecurse { f ->
        if (f.name.endsWith('.xml')) (f.getText('UTF-8') =~ /<macro name="([^"]+)">([^<]*)<\/macro>/).each { macros[it[1]] = it[2].trim() }
    }
    def expand = { String value -> while (value.contains('@macro/')) value = value.replaceAll(/@macro\/([A-Za-z0-9_.]+)/) { all, name -> macros[name] }; value }
    res.eachFileRecurse { f ->
        if (!f.name.endsWith('.xml')) return
        def text = f.getText('UTF-8')
        def orig = text
        text = text.replaceAll(/(?s)<macro\b.*?<\/macro>/, '')
        if (text.contains('@macro/')) text = expand(text)
        text = text.replaceAll(/<id name="([^"]+)"\s*\/>/, '<item type="id" name="$1"/>')
        text = text.replaceAll(/(?s)<item name="android:lStar">.*?<\/item>/, '')
        text = text.replaceAll(/\s+android:lStar="[^"]*"/, '')
        text = text.replaceAll(/<attr name="android:lStar"\s*\/>/, '')
        text = text.replaceAll(/<dimen name="([^"]+)">(\d+)%<\/dimen>/, '<item name="$1" type="dimen" format="fraction">$2%</item>')
        text = text.replaceAll(/<attr format="[^"]*" name="(android:[A-Za-z]+)"\s*\/>/, '<attr name="$1"/>')
        if (f.parentFile.name.startsWith('layout')) text = text.replace('"@id/', '"@+id/')
        if (text != orig) f.setText(text, 'UTF-8')
    }
}

// --- 3. aapt ---------------------------------------------------------------------------------
def manifest = new File(base, 'src/main/AndroidManifest.xml')
def res = new File(base, 'src/main/res')
def assets = new File(base, 'src/main/assets')
def gen = new File(target, 'generated-sources/r')
def symbols = new File(target, 'aapt')
def apk = new File(target, 'resources.ap_')
gen.mkdirs(); symbols.mkdirs()
def cmd = ['aapt', 'package', '-f', '--auto-add-overlay', '--no-version-vectors', '-M', manifest.path,
           '-I', '/usr/share/android-framework-res/framework-res.apk', '-J', gen.path, '-F', apk.path,
           '--output-text-symbols', symbols.path]
if (res.exists()) cmd += ['-S', res.path]
libraries.each { ga, dir -> if (new File(dir, 'res').exists()) cmd += ['-S', new File(dir, 'res').path] }
if (assets.exists()) cmd += ['-A', assets.path]
def proc = cmd.execute()
def err = new StringBuilder()
proc.consumeProcessOutput(new StringBuilder(), err)
if (proc.waitFor() != 0) throw new IllegalStateException("aapt failed:\n${err}")

// Library R classes: each AAR's own symbols (R.txt) with the app's final ids.
def appIds = [:]
new File(symbols, 'R.txt').eachLine { line ->
    def p = line.split(' ', 4)
    appIds["${p[1]} ${p[2]}".toString()] = p[3]
}
libraries.each { ga, dir ->
    def rtxt = new File(dir, 'R.txt')
    def man = new File(dir, 'AndroidManifest.xml')
    if (!rtxt.exists() || rtxt.length() == 0 || !man.exists()) return
    def found = man.text =~ /package="([^"]+)"/
    def pkg = found.find() ? found.group(1) : null
    if (!pkg || pkg == 'com.welnoren.rokuremote') return
    def types = new TreeMap<String, StringBuilder>()
    rtxt.eachLine { line ->
        def p = line.split(' ', 4)
        if (p.length < 4) return
        // A styleable index of an android: attribute that Debian's framework lacks (android:lStar)
        // reads the library's own attribute of that name (lStar).
        def value = appIds["${p[1]} ${p[2]}".toString()] ?: appIds["${p[1]} ${p[2].replace('_android_', '_')}".toString()] ?: p[3]
        def decl = p[0] == 'int[]' ? "public static int[] ${p[2]} = ${value};" : "public static int ${p[2]} = ${value};"
        types.computeIfAbsent(p[1]) { new StringBuilder() }.append("        ${decl}\n")
    }
    def out = new File(gen, pkg.replace('.', '/') + '/R.java')
    out.parentFile.mkdirs()
    out.text = "package ${pkg};\n\npublic final class R {\n" +
            types.collect { t, body -> "    public static final class ${t} {\n${body}    }\n" }.join() + "}\n"
}

// The SDK's packages that have their own R in the app (android.rPackages): a copy of the app's R,
// as a library module's R is in an app build.
// aapt writes the app's R at the top of -J; kotlinc finds Java classes only at their package path.
def appRFile = new File(gen, 'com/welnoren/rokuremote/R.java')
appRFile.parentFile.mkdirs()
if (new File(gen, 'R.java').exists()) { appRFile.delete(); new File(gen, 'R.java').renameTo(appRFile) }
def appR = appRFile.text
project.properties['android.rPackages']?.trim()?.split(/\s+/)?.each { pkg ->
    def out = new File(gen, pkg.replace('.', '/') + '/R.java')
    out.parentFile.mkdirs()
    out.text = appR.replaceFirst(/package com\.welnoren\.rokuremote;/, "package ${pkg};").replace('public static final int', 'public static int')
}

// --- 4. Robolectric --------------------------------------------------------------------------
def config = new File(target, 'test-classes/com/android/tools/test_config.properties')
config.parentFile.mkdirs()
config.text = "android_merged_manifest=${manifest.path}\nandroid_resource_apk=${apk.path}\n" +
        "android_merged_assets=${assets.path}\nandroid_custom_package=com.welnoren.rokuremote\n"
