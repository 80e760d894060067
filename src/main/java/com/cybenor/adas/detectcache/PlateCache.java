/*
 * Keeps the latest licence-plate result in a cache. parsePlateData copies index, confidence, plate
 * number and first-character confidence from LPDData into an LpnDetectInfo, or returns null for
 * null input. updatePlate stores each non-null result and, like the lane cache, holds the previous
 * one through null inputs for up to 3000 ms. Separate static helpers convert hex text to bytes and
 * run DES/CBC decryption.
 */
package com.cybenor.adas.detectcache;

import android.content.Context;

import com.cybenor.adas.apiserver.model.LpnDetectInfo;
import com.cybenor.adas.dao.LPDData;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

public final class PlateCache {
	private LpnDetectInfo plateInfo;
	private Context context;
	private long lastUpdateTime = 0l;

	/**
	 * 检测时有可能返回null的情况，导致缓存无结果. 为此在最小缓存时间内有一次非空的检测结果就不会清空。
	 */
	private LpnDetectInfo getPlateInfo() {
		return plateInfo;
	}

	private void setPlateInfo(LpnDetectInfo plateInfo) {
		this.plateInfo = plateInfo;
	}

	public PlateCache() {
	}

	/**
	 * 更新车牌
	 */
	private void updatePlate(LPDData lpdData) {
		// 数据处理
		LpnDetectInfo info = parsePlateData(lpdData);
		// Each non-null result restarts the 3-second window. lastUpdateTime starts at 0, so a null
		// before any result clears the cache at once.
		if (info != null) {
			lastUpdateTime = System.currentTimeMillis();
			plateInfo = info;
		} else {
			// 如果空已经超过最小缓存时间。清空数据
			if (System.currentTimeMillis() - lastUpdateTime > 3000L) {
				 plateInfo = null;
			}
		}
	}

	/**
	 * 把车牌检测数据组装为 LpnDetectInfo
	 */
	private static LpnDetectInfo parsePlateData(LPDData LPDData) {
		LpnDetectInfo info = new LpnDetectInfo();
		if (LPDData == null) {
			// 没有车牌信息，返回null
			info = null;
		} else {
			info.setIndex(LPDData.getIndex());
			info.setConfidence(LPDData.getConfidence());
			info.setLpNumber(LPDData.getLpNumber());
			info.setFistCharConfidence(LPDData.getFistCharConfidence());
		}
		return info;
	}

	private PlateCache(byte unused) {
	}

	/**
	 * DES/CBC 解密，密钥与向量都取自 pad 的字节
	 */
	private static byte[] decryptDES(byte[] encryptedData, String pad) throws Exception {
		byte[] fixpad = pad.getBytes();
		IvParameterSpec ivspec = new IvParameterSpec(fixpad);
		DESKeySpec deskey = new DESKeySpec(fixpad);
		SecretKey key = SecretKeyFactory.getInstance("DES").generateSecret(deskey);
		Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
		cipher.init(Cipher.DECRYPT_MODE, key, ivspec);
		return cipher.doFinal(encryptedData);
	}

	// 十六进制字符串转字节数组，空串返回null
	private static byte[] hexToBytes(String hexStr) {
		byte[] bytes;
		if (hexStr.length() <= 0) {
			bytes = null;
		} else {
			// Each pair of hex digits becomes one byte, with the first digit as the high nibble,
			// so "1f" gives (1 << 4) + 15 = 31. An odd trailing digit is ignored, and a non-hex
			// digit throws NumberFormatException.
			bytes = new byte[hexStr.length() / 2];
			for (int i = 0; i < hexStr.length() / 2; i++) {
				bytes[i] = (byte) ((Integer.parseInt(hexStr.substring(i * 2, i * 2 + 1), 16) << 4)
						+ Integer.parseInt(hexStr.substring(i * 2 + 1, i * 2 + 2), 16));
			}
		}
		return bytes;
	}
}
