import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import javax.microedition.midlet.MIDlet;
import org.microemu.MIDletAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Starts Sim in MicroEmulator's headless host from the shipped .jad plus extra attributes. The
 * MIDlet's classes live in the emulator's MIDlet class loader, so their members are reached by name.
 */
final class Host
{
	/**
	 * Ends the MIDlet started last, as the host does on exit, then starts a new one and waits for
	 * its first frame, which the host paints after showing the canvas.
	 */
	static MIDlet start(String attributes) throws Exception
	{
		if (MIDletBridge.getCurrentMIDlet() != null) access(MIDletBridge.getCurrentMIDlet()).destroyApp(true);
		Path jad = Files.createTempFile("Sim", ".jad");
		jad.toFile().deleteOnExit();
		byte[] shipped = Files.readAllBytes(Paths.get("src/main/jad/Sim.jad"));
		Files.write(jad, (new String(shipped, "UTF-8") + attributes).getBytes("UTF-8"));
		Headless.main(new String[] {"--quiet", "--appclasspath", "target/classes", "--propertiesjad", jad.toString(), "Sim"});
		MIDlet midlet = MIDletBridge.getCurrentMIDlet();
		for (int i = 0; i < 200 && get(type(midlet, "BitmapFont"), "wrapWidth").equals(0); i++) Thread.sleep(10);
		return midlet;
	}

	static MIDletAccess access(MIDlet midlet)
	{
		return MIDletBridge.getMIDletAccess(midlet);
	}

	/** The MIDlet's class named cls, so that its statics can be read with get. */
	static Class type(MIDlet midlet, String cls) throws Exception
	{
		return Class.forName(cls, true, midlet.getClass().getClassLoader());
	}

	/** A field of target, or a static field when target is a Class. */
	static Object get(Object target, String name) throws Exception
	{
		return field(target, name).get(target);
	}

	static void set(Object target, String name, Object value) throws Exception
	{
		field(target, name).set(target, value);
	}

	static Object call(Object target, String name, Object... args) throws Exception
	{
		Class c = target instanceof Class ? (Class) target : target.getClass();
		for (Method m : c.getMethods())
			if (m.getName().equals(name) && m.getParameterTypes().length == args.length) return m.invoke(target, args);
		throw new NoSuchMethodException(name);
	}

	private static Field field(Object target, String name) throws Exception
	{
		for (Class c = target instanceof Class ? (Class) target : target.getClass(); c != null; c = c.getSuperclass())
			for (Field f : c.getDeclaredFields())
				if (f.getName().equals(name))
				{
					f.setAccessible(true);
					return f;
				}
		throw new NoSuchFieldException(name);
	}
}
