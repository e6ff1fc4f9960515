package com.nokia.mid.sound;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Clip;

/**
 * Stand-in for the Nokia sound API, which no registry serves. It decodes WAV bytes with
 * javax.sound.sampled and plays them on a Clip; without an audio line it plays nothing.
 */
public class Sound
{
	private AudioFormat format;
	private byte[] samples;
	private Clip clip;


	/**
	 * Decodes data, a WAV file when type is 5. Data that does not decode leaves the sound silent.
	 */
	public Sound(byte[] data, int type)
	{
		try {
			AudioInputStream in = AudioSystem.getAudioInputStream(new ByteArrayInputStream(data));
			format = in.getFormat();
			samples = new byte[(int) in.getFrameLength() * format.getFrameSize()];
			new DataInputStream(in).readFully(samples);
		} catch (Exception e) {}
	}

	/**
	 * Plays the sound loop times from the start, or endlessly when loop is 0.
	 */
	public final void play(int loop)
	{
		try {
			if (clip == null) {
				clip = AudioSystem.getClip();
				clip.open(format, samples, 0, samples.length);
			}
			clip.stop();
			clip.setFramePosition(0);
			clip.loop(loop > 0 ? loop - 1 : Clip.LOOP_CONTINUOUSLY);
		} catch (Exception e) {}
	}
}
