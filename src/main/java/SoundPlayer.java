/*
 * When the class first initialises, it loads /3.wav through /9.wav into sounds[3] to sounds[9] and
 * then plays clips by index. Indices 0 to 2 stay null.
 */
import com.nokia.mid.sound.Sound;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

public final class SoundPlayer implements GameData
{
	
	/* Fields */
	public static Sound[] sounds = new Sound[10];
	public static byte[] soundData;


	static
	{
		for(int i = 3; i <= 9; i++)
		{
			soundData = loadResource("/" + i + ".wav");
			sounds[i] = new Sound(soundData, 5);
		}
	}

	public static final void play2(int soundID)
	{
		// A loop count of 1 plays the clip once.
		sounds[soundID].play(1);
	}



	// Подгрузка звуков
	private static byte[] loadResource(String file)
	{
		// Copies the stream byte by byte. On any failure it returns null, and it closes the stream
		// either way.
		byte[] data = null;
		InputStream is = null;
		try {
			is  = "".getClass().getResourceAsStream(file);
			ByteArrayOutputStream bs = new ByteArrayOutputStream();
			int next = is.read();
			while(next >= 0)
			{
				bs.write(next);
				next = is.read();
			}
			data = bs.toByteArray();
		}
		catch (Exception e) {}
		finally {
			try {
				if(is != null)
					is.close();
			}
			catch (Exception e) {}
		}
		return data;
	}
}
