/*
 * Stand-in for the app's server "YAChatManage", which can't be had here. It listens on loopback
 * and serves only what the app calls, from the data folder it is given (stubs/server/data):
 *   clientAPI/getAboutUs?platformId=P         aboutUs/P.json as aboutUsList, or result -1 with a msg
 *   clientAPI/checkQRCodeUrl?platformId=P&kind=K&idx=I   a PNG QR code that encodes P, K and I
 *   resources/<path>                          the file resources/<path>, 404 when there is none
 * The app reaches it through the JVM's http.proxyHost/http.proxyPort, so its URLs stay unchanged.
 */
package yachatmanage;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import javax.imageio.ImageIO;

public class YAChatManageServer {

	private final Path dataDir;
	private HttpServer server;

	public YAChatManageServer(Path dataDir) {
		this.dataDir = dataDir;
	}

	/** Starts on a free loopback port and returns the port. */
	public int start() throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/", this::handle);
		server.start();
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	private void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
		Path file = dataDir.resolve(path.replaceFirst("^/YAChatManage/", ""));
		try {
			if (path.equals("/YAChatManage/clientAPI/getAboutUs")) {
				Path list = dataDir.resolve("aboutUs/" + query.get("platformId") + ".json");
				String body = Files.exists(list)
						? "{\"result\":\"1\",\"aboutUsList\":" + Files.readString(list) + "}"
						: "{\"result\":\"-1\",\"msg\":\"no entries for platform " + query.get("platformId") + "\"}";
				send(exchange, 200, "application/json; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
			} else if (path.equals("/YAChatManage/clientAPI/checkQRCodeUrl")) {
				String text = "platformId=" + query.get("platformId") + "&kind=" + query.get("kind") + "&idx=" + query.get("idx");
				send(exchange, 200, "image/png", qrPng(text));
			} else if (path.startsWith("/YAChatManage/resources/") && Files.isRegularFile(file)) {
				send(exchange, 200, "application/octet-stream", Files.readAllBytes(file));
			} else {
				send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
			}
		} catch (WriterException e) {
			send(exchange, 500, "text/plain", e.toString().getBytes(StandardCharsets.UTF_8));
		}
	}

	private static byte[] qrPng(String text) throws WriterException, IOException {
		BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
		BufferedImage image = new BufferedImage(matrix.getWidth(), matrix.getHeight(), BufferedImage.TYPE_INT_RGB);
		for (int x = 0; x < matrix.getWidth(); x++)
			for (int y = 0; y < matrix.getHeight(); y++)
				image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xFFFFFF);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(image, "png", out);
		return out.toByteArray();
	}

	private static Map<String, String> parseQuery(String rawQuery) {
		Map<String, String> query = new HashMap<>();
		if (rawQuery != null)
			for (String pair : rawQuery.split("&")) {
				int eq = pair.indexOf('=');
				if (eq > 0)
					query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
			}
		return query;
	}

	private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}
}
