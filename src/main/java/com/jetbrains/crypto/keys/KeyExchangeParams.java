/*
 * Holds a prime and a generator after checking them; its messages and check data are kept as
 * DES-encrypted text and decrypted on demand. The static initializer derives a DES key from the
 * class seed, decrypts embedded chunks into a five-slot table, and parses the modulus from one
 * entry. The constructor folds its three numeric parts and the seed into a 64-bit key. From that
 * key, decryptString picks a slot and a DES key, and validate receives its own key parts.
 */
package com.jetbrains.crypto.keys;

import com.intellij.ide.guard.FlowFlags;

import com.jetbrains.cidr.lang.types.KeyEntry;
import com.jetbrains.shared.common.core.impl.checks.ParamChecker;

import java.math.BigInteger;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

public class KeyExchangeParams extends ParamsBase {
	private static final BigInteger modulus;
	private static final BigInteger one;
	
	private BigInteger prime;
	private BigInteger generator;
	private static String name;
	
	private static final long seed = KeyEntry.create(6740231860980012997L, 4863963932839993285L, null)
			.resolve(150191192381148L);
	private static final String[] decodedStrings;
	private static final String[] decodedCache;
	private static final Map threadCipherCache;
	
	public KeyExchangeParams(final short keyPart1, final boolean flag,
			final BigInteger prime, final short keyPart2,
			final BigInteger generator, final int keyPart3)
	{
		super(flag);
		// The three key parts together with the class seed form the string key
		long key = ((long)keyPart1 << 48 | ((long)keyPart2 << 48) >>> 16 | (long)keyPart3 << 32 >>> 32) ^ seed;
		// keyPart1 fills the top 16 bits, keyPart2 bits 32 to 47 and keyPart3 the low 32, so parts
		// 1, 2 and 3 give 0x0001000200000003 before the seed. The XOR below is split into 32, 16
		// and 16 bit pieces, and validate packs them back the same way.
		long checkKey = key ^ 0xf835697f833L;
		int checkHigh = (int)(checkKey >>> 32);
		int checkMid = (int)((checkKey << 32) >>> 48);
		int checkLow = (int)((checkKey << 48) >>> 48);
		// When the shared state is zero, nothing is checked or stored, and prime and generator
		// stay null.
		int state = ParamsBase.currentState();
		if (state != 0) {
			try {
				boolean valid = flag;
				// With flag false, a non-negative keyPart1 requires an odd generator, and a
				// negative keyPart1 always fails.
				if (keyPart1 >= 0 && !valid) {
					valid = (generator.intValue() & 1) != 0;
				}
				if (!valid) {
					throw new IllegalArgumentException(decryptString(4422, 0x7794c75dccb2548cL ^ key));
				}
			} catch (IllegalArgumentException ex) {
				throw wrap(ex);
			}
			
			this.prime = this.validate(checkHigh, checkMid, (char)checkLow, prime);
			this.generator = generator;
		}
		
		// A non-negative keyPart2 with a nonzero state returns at once. Otherwise FlowFlags is
		// reset to its own current value when the state is zero, or set to whether the state is
		// nonzero when keyPart2 is negative.
		if (keyPart2 >= 0) {
			if (state != 0) {
				return;
			}
			FlowFlags.setFlagged(FlowFlags.isFlagged());
		} else {
			FlowFlags.setFlagged(state != 0);
		}
	}
	
	private BigInteger validate(final int keyHigh, final int keyMid, final char keyLow,
			final BigInteger value) {
		long key = ((long)keyHigh << 32 | ((long)keyMid << 48) >>> 32 | ((long)keyLow << 48) >>> 48) ^ seed;
		long checkKey = key ^ 0x4e1690b45a9cL;
		int checkHigh = (int)(checkKey >>> 32);
		int checkMid = (int)((checkKey << 32) >>> 48);
		int checkLow = (int)((checkKey << 48) >>> 48);
		
		int state = ParamsBase.currentState();
		// Oddness is the base test; with a zero state it is the only test.
		boolean valid = (value.intValue() & 1) != 0;
		if (state != 0) {
			if (!valid) {
				throw new IllegalArgumentException(decryptString(9814, 0x3388a7f834edc2ceL ^ key));
			}
			// A pass from ParamChecker accepts the value at once. A failure falls back to the
			// coprime test, which rejects 9 whenever 3 divides the modulus.
			valid = ParamChecker.check(checkHigh, (char)checkMid, checkLow,
					decryptString(21440, 0x6cae8e2f7995375bL ^ key));
			if (keyLow >= '\0') {
				if (valid) {
					return value;
				}
				// Otherwise the value has to be coprime to the modulus
				valid = value.gcd(modulus).equals(one);
			}
		}
		if (!valid) {
			throw new IllegalArgumentException(decryptString(1017, 0x4103dea9435ae764L ^ key));
		}
		return value;
	}
	
	public BigInteger getPrime() {
		return prime;
	}
	
	
	public BigInteger getGenerator() {
		return generator;
	}
	
	
	public static void setName(String name) {
		
		KeyExchangeParams.name = name;
	}
	
	
	public static String getName() {
		return name;
	}
	
	private static IllegalArgumentException wrap(IllegalArgumentException e) {
		return e;
	}
	
	static {
		try {
			long key = seed ^ 0x3bb487ccbe9fL;
			threadCipherCache = new HashMap(13);
			
			setName("");
			
			Cipher keyCipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
			SecretKeyFactory factory = SecretKeyFactory.getInstance("DES");
			
			// DES key bytes, most significant byte of the long first
			byte[] keys = new byte[8];
			keys[0] = (byte)(key >>> 56);
			// Byte i takes bits 63-8i down to 56-8i, so 0x0102030405060708 yields bytes 01 through
			// 08.
			for (int i = 1; i < 8; i++) {
				keys[i] = (byte)((key << (i << 3)) >>> 56);
			}
			
			DESKeySpec keySpec = new DESKeySpec(keys);
			
		    keyCipher.init(Cipher.DECRYPT_MODE, factory.generateSecret(keySpec), new IvParameterSpec(new byte[8]));
		    
			String string = "";
			
			String[] chunks = new String[5];
			
			int count = 0;
			
			// Each chunk after the first is prefixed by its length as a char
			int length = string.length();
			// pos starts at -1 so the increment lands on the first chunk; later increments step
			// over the length char. With a first length of 48, chunk one spans 0 to 48 and char 48
			// gives the next length.
			int pos = -1;
			char chunkLength = 48;
			int start;
			
			while (true) {
				pos++;
				start = pos;
				pos += chunkLength;
	
				chunks[count++] = decodeModifiedUtf8(keyCipher.doFinal(
						string.substring(start, pos)
						.getBytes("ISO-8859-1"))).intern();
				if (pos >= length) break;
				chunkLength = string.charAt(pos);
			}
			string = "";
			
			length = string.length();
			pos = -1;
			chunkLength = 384;
			
			// The second string is split the same way with a first chunk of 384 chars, filling the
			// slots after the first string's entries.
			while (true) {
				pos++;
				start = pos;
				pos += chunkLength;
				String s = decodeModifiedUtf8(keyCipher.doFinal(
						string.substring(start, pos)
						.getBytes("ISO-8859-1"))).intern();
			    chunks[count++] = s;
				if (pos >= length) {
					break;
				}
				chunkLength = string.charAt(pos);
			}
			decodedStrings = chunks;
			decodedCache = new String[5];
			// decryptString reads decodedStrings and decodedCache, so both are assigned before
			// this call.
			modulus = new BigInteger(decryptString(19052, 0x62494a803155f86cL ^ key), 16);
			one = BigInteger.valueOf(1L);
		} catch (Throwable ex) {
			throw rethrow(ex);
		}
	}
	
	private static String decodeModifiedUtf8 (final byte[] ba) {
		int len;
		char[] temp = new char[len = ba.length];

		// Decode modified UTF-8 into the temp array:
		int j = 0;
		for (int i = 0; i < len; i++) {
			int c;
			// Bytes below 0xC0 map directly to a char. 0xC3 0xA9 becomes 0xE9, and 0xE2 0x82 0xAC
			// becomes 0x20AC. A lead byte of 0xE0 or above with fewer than two bytes after it is
			// dropped.
			if ((c = 0xff & ba[i]) < 192) {
				temp[j++] = (char)c;
			} else if (c < 224) {
				temp[j++] = (char)(((char)(c & 0x1f) << 6) | ((char)(ba[++i] & 0x3f)));
			} else if (i < len - 2) {
				char high = (char)((char)(c & 0xf) << 12);
				char middle = (char)(high | (char)(ba[++i] & 0x3f) << 6);
				temp[j++] = (char)(middle | (char)(ba[++i] & 0x3f));
			}
		}
		return new String(temp, 0, j);
	}
	
	private static String decryptString(int index, long key) {
		try {
			
			// The slot must fall in 0 to 4. Each entry is decrypted on first use and then served
			// from decodedCache.
			int i = index ^ (int)(key & 0x7fffL) ^ 0x55fc;
			if (decodedCache[i] == null) {
				Object[] objects;

				// One cipher set per thread
				try {
					// The cipher is re-initialized on every call, so each thread keeps its own
					// set, keyed by thread id.
					Long threadId = Thread.currentThread().getId();
					objects = (Object[])threadCipherCache.get(threadId);
					if (objects == null) {
						objects = new Object[3];
						objects[0] = Cipher.getInstance("DES/CBC/PKCS5Padding");
						objects[1] = SecretKeyFactory.getInstance("DES");
						objects[2] = new IvParameterSpec(new byte[8]);
						
						threadCipherCache.put(threadId, objects);
					}
				}
				catch (Exception e2) {
					throw new RuntimeException("", e2);
				}
				
				byte[] keys = new byte[8];
				
				keys[0] = (byte)(key >>> 56);
				for (int i1 = 1; i1 < 8; i1++) {
					keys[i1] = (byte)((key << (i1 << 3)) >>> 56);
				}
				
				DESKeySpec keySpec = new DESKeySpec(keys);
				
			    SecretKey k = ((SecretKeyFactory)objects[1]).generateSecret(keySpec);
			    
				((Cipher)objects[0]).init(
					Cipher.DECRYPT_MODE, k, (IvParameterSpec)objects[2]);
				
				byte[] baseArray = decodedStrings[i].getBytes("ISO-8859-1");
			    decodedCache[i] = decodeModifiedUtf8(((Cipher)objects[0]).doFinal(baseArray));
			}
			
			return decodedCache[i];
		} catch (Throwable ex) {
			throw rethrow(ex);
		}
	}
	
	// Rethrows any throwable without declaring it
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// Erasure makes the cast a no-op, so checked exceptions pass through. Returning
		// RuntimeException lets callers write throw rethrow(ex).
		throw (T) thrown;
	}
}
