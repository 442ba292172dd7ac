/*
 * Lua API that unpacks the zip archive named by arg 1 into the directory named by arg 2. The
 * archive is first opened as a ZipFile so a corrupt file fails early. It is then read entry by
 * entry through a ZipInputStream, creating directories and copying file data in 20 KB chunks. The
 * call returns false when the archive is missing and true after the last entry; zip and I/O errors
 * are rethrown as RuntimeException.
 */
package android.ext;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

import obfuse.NPStringFog;

import org.luaj.vm2.LuaValue;
import org.luaj.vm2.Varargs;

final class Script$extractZip extends Script$ApiFunction
{
	private static final int FILE_BUFFER_SIZE = 20480;

	@Override
	String apiName()
	{
		return NPStringFog.decode("");
	}

	@Override
	public Varargs runAndWait(final Varargs args)
	{
		boolean isSuccess = false;
		final File zipFile = new File(args.checkjstring(1));
		if (!zipFile.exists())
		{
			System.out.println(NPStringFog.decode(""));
			return LuaValue.valueOf(isSuccess);
		}
		System.out.println(NPStringFog.decode(""));
		final byte[] buf = new byte[FILE_BUFFER_SIZE];
		int readedBytes = 0;
		FileOutputStream out = null;
		ZipInputStream in = null;
		ZipEntry entry = null;
		try
		{
			new ZipFile(zipFile).close();

			final File filePath = new File(args.checkjstring(2));
			if (!filePath.exists())
			{
				filePath.mkdirs();
			}

			in = new ZipInputStream(new FileInputStream(zipFile));

			entry = in.getNextEntry();
			while (entry != null)
			{
				// Backslashes become '/' so the '..' check and path building see a single
				// separator.
				final String szName = entry.getName().replace('\\', '/');
				if (!isRelativeInside(szName))
				{
					throw new ZipException(szName);
				}
				if (entry.isDirectory())
				{
					final int end = szName.lastIndexOf('/');
					// Paths are joined by plain concatenation, so arg 2 needs a trailing
					// separator: 'out/' with entry 'a/b.txt' gives 'out/a/b.txt'.
					final File file = new File(args.checkjstring(2)
							+ szName.substring(0, end));
					file.mkdirs();
				}
				else
				{
					try
					{
						// Parent directories are created first, because a file entry can come
						// before its directory entry or have none.
						new File(args.checkjstring(2) + szName).getAbsoluteFile().getParentFile().mkdirs();
						out = new FileOutputStream(args.checkjstring(2)
								+ szName);
						while ((readedBytes = in.read(buf, 0,
								FILE_BUFFER_SIZE)) != -1)
						{
							out.write(buf, 0, readedBytes);
						}

					}
					catch (final Exception e)
					{
						e.printStackTrace();
						throw new RuntimeException(e);
					}
					finally
					{
						if (out != null)
						{
							try
							{
								out.close();
							}
							catch (final IOException e)
							{
								e.printStackTrace();
								throw new RuntimeException(e);
							}
						}
					}
				}
				entry = in.getNextEntry();
			}
			isSuccess = true;
		}
		catch (final ZipException e)
		{
			e.printStackTrace();
			throw new RuntimeException(e);
		}
		catch (final IOException e)
		{
			e.printStackTrace();
			throw new RuntimeException(e);
		}
		finally
		{
			try
			{
				if (in != null)
				{
					in.close();
				}
				if (out != null)
				{
					out.close();
				}
			}
			catch (final IOException e)
			{
				e.printStackTrace();
				throw new RuntimeException(e);
			}
		}
		return LuaValue.valueOf(isSuccess);
	}

	/**
	 * Returns false when any '/'-separated segment is exactly '..', as in 'a/../b'; a name like
	 * 'a..b' passes.
	 */
	private static boolean isRelativeInside(final String name)
	{
		for (final String part : name.split("/"))
		{
			if (part.equals(".."))
			{
				return false;
			}
		}
		return true;
	}

	@Override
	protected int maxArgs()
	{
		return 5;
	}
}
