// Stand-in for the page server, which can't be had here: runs a script of page and component requests in one HTTP session.
package com.i2.explore.jasper.api;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileReader;
import java.io.InputStream;
import java.io.PrintStream;
import java.io.Reader;
import java.lang.reflect.InvocationTargetException;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockHttpSession;

import com.i2.explore.xdapi.XDConnection;
import com.i2.srm.ui.csm.module.exdkm.SessionUtils;
import com.i2.srm.ui.csm.module.misc.ModelManager;
import com.i2.ui.excalibur.ExcaliburComponent;
import com.i2.ui.excalibur.ExcaliburComponentModel;
import com.i2.ui.excalibur.ExcaliburEventHandler;
import com.i2.ui.excalibur.ExcaliburUtil;
import com.i2.ui.utils.UIHelper;
import com.i2.webdriver.rwadmin.pages.PageRequest;

public class PageServer {
	private String _catalogPath;
	private PrintStream _out;
	private MockHttpSession _session = new MockHttpSession();
	private Map _components = new HashMap();

	public static void main(String[] args) throws Exception {
		run(args[0], new FileReader(args[1]), System.out);
	}

	public static void run(String catalogPath, Reader script, PrintStream out) {
		PageServer server = new PageServer();
		server._catalogPath = catalogPath;
		server._out = out;
		try {
			BufferedReader in = new BufferedReader(script);
			for (String line; (line = in.readLine()) != null;) {
				line = line.trim();
				if (line.length() > 0 && !line.startsWith("#"))
					server.runLine(line);
			}
		} catch (Exception e) {
			out.println("ERROR " + e);
		}
	}

	public static Properties load(String resource) {
		Properties p = new Properties();
		try (InputStream in = PageServer.class.getResourceAsStream(resource)) {
			if (in != null)
				p.load(in);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		return p;
	}

	private void runLine(String line) {
		_out.println("> " + line);
		String[] a = (line + " - - - -").split("\\s+");
		try {
			if (a[0].equals("connect"))
				connect(a[1]);
			else if (a[0].equals("page"))
				page(a[1], a[2].split(","), a[3], a[4], a[5]);
			else if (a[0].equals("component"))
				component(a[1], a[2], a[3], a[4]);
			else if (a[0].equals("state"))
				state(a[1], a[2], a[3]);
			else
				throw new IllegalArgumentException("unknown line: " + line);
		} catch (Throwable e) {
			while (e instanceof InvocationTargetException)
				e = e.getCause();
			_out.println("ERROR " + (e.getMessage() == null ? e.toString() : e.getMessage()));
		}
	}

	private MockHttpServletRequest newRequest() {
		MockHttpServletRequest req = new MockHttpServletRequest("POST", "/xslt") {
			String _type;

			public void setContentType(String type) {
				_type = type; // the mock would parse it with a class of spring-web, which the build leaves out
			}

			public String getContentType() {
				return _type;
			}
		};
		req.setSession(_session);
		return req;
	}

	private void connect(String user) throws Exception {
		_session.setAttribute("XD_CONNECTION", XDConnection.open(_catalogPath, user));
		_session.removeAttribute("MODEL_MANAGER");
		SessionUtils.getModelManager(newRequest());
	}

	/** Plays the invoking page: stores the object (or class:DB name) as the state's attribute. */
	private void state(String state, String name, String id) throws Exception {
		PageRequest request = new PageRequest(newRequest(), new MockHttpServletResponse());
		XDConnection con = UIHelper.getSavedXDConnection(request);
		ExcaliburUtil.setStateAttribute(state, request, name,
			id.startsWith("class:") ? con.getXDClassByDBName(id.substring(6)) : con.getXDObject(id));
	}

	private void page(String classes, String[] methods, String query, String form, String values) throws Exception {
		Map pageValues = new HashMap();
		for (Iterator i = parse(values).iterator(); i.hasNext();) {
			String[] kv = (String[]) i.next();
			pageValues.put(kv[0], kv[1].matches("\\d+") ? (Object) Integer.valueOf(kv[1]) : kv[1]);
		}
		PageBuiltin page = new PageBuiltin(pageValues);
		RequestBuiltin request = new RequestBuiltin(new ParamsBuiltin(toMap(parse(query))),
			new ParamsBuiltin(toMap(parse(form))), newRequest(), new MockHttpServletResponse());
		ModelManager mm = (ModelManager) _session.getAttribute("MODEL_MANAGER");
		Object display = mm == null ? null : mm.getCommonDisplay();
		// several classes share the request's builtins; each method runs on the first class that has it
		String[] cls = classes.split(",");
		AppLogic[] logics = new AppLogic[cls.length];
		for (int i = 0; i < cls.length; i++) {
			AppLogic logic = logics[i] = (AppLogic) Class.forName(cls[i]).getConstructor().newInstance();
			logic.i2Session = new SessionBuiltin(_session);
			logic.i2Request = request;
			logic.i2Page = page;
			logic.i2Locale = new LocaleBuiltin();
			logic.i2App = new AppBuiltin(_session.getId());
			logic.i2Server = new ServerBuiltin();
		}
		for (int i = 0; i < methods.length; i++) {
			int c = 0;
			while (c < cls.length - 1 && !hasMethod(logics[c], methods[i])) {
				c++;
			}
			logics[c].getClass().getMethod(methods[i]).invoke(logics[c]);
		}
		for (Iterator i = page._set.entrySet().iterator(); i.hasNext();) {
			Map.Entry e = (Map.Entry) i.next();
			_out.println(e.getKey() + " = " + e.getValue());
		}
		// the template draws the common display that the request set
		if (mm != null && mm.getCommonDisplay() != display)
			_out.println("COMMON_DISPLAY = " + mm.getCommonDisplay());
	}

	private static boolean hasMethod(Object o, String name) {
		try {
			return o.getClass().getMethod(name) != null;
		} catch (NoSuchMethodException e) {
			return false;
		}
	}

	private void component(String cls, String name, String params, String file) throws Exception {
		ExcaliburComponent comp = (ExcaliburComponent) _components.get(name);
		if (comp == null) {
			comp = ExcaliburComponent.create(cls, name);
			_components.put(name, comp);
		}
		MockHttpServletRequest req = newRequest();
		List kvs = parse(params);
		for (Iterator i = kvs.iterator(); i.hasNext();) {
			String[] kv = (String[]) i.next();
			req.addParameter(kv[0], kv[1]);
		}
		if (!file.equals("-"))
			multipart(req, kvs, new File(file));
		MockHttpServletResponse res = new MockHttpServletResponse() {
			// With this override the response's content type stays unset, whereas Spring's mock
			// would record it and return it from getContentType.
			public void setContentType(String type) {
				// the mock would parse it with a class of spring-web, which the build leaves out
			}
		};
		PageRequest request = new PageRequest(req, res);
		String event = ExcaliburUtil.getParameter(request, comp, "EVENT");
		String state = ExcaliburUtil.getParameter(request, comp, "STATE");
		if (event == null)
			event = "noop";
		ExcaliburEventHandler handler = comp.getEventHandler();
		ExcaliburComponentModel model = null;
		if (!handler.handlRedirectEvents(event, state, request))
			model = handler.handleEvent(event, state, request);
		if (res.getRedirectedUrl() != null)
			_out.println("REDIRECT " + res.getRedirectedUrl());
		else if (request.isRedirected())
			_out.println(res.getContentAsString());
		else if (model != null)
			_out.println(comp.toXML(model, state, request));
	}

	private static void multipart(MockHttpServletRequest req, List kvs, File file) throws Exception {
		String b = "PageServerBoundary";
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		for (Iterator i = kvs.iterator(); i.hasNext();) {
			String[] kv = (String[]) i.next();
			body.write(("--" + b + "\r\nContent-Disposition: form-data; name=\"" + kv[0] + "\"\r\n\r\n" + kv[1] + "\r\n").getBytes("UTF-8"));
		}
		body.write(("--" + b + "\r\nContent-Disposition: form-data; name=\"FILE\"; filename=\"" + file.getName()
				+ "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes("UTF-8"));
		body.write(Files.readAllBytes(file.toPath()));
		body.write(("\r\n--" + b + "--\r\n").getBytes("UTF-8"));
		req.setContentType("multipart/form-data; boundary=" + b);
		req.setContent(body.toByteArray());
	}

	private static List parse(String part) throws Exception {
		List kvs = new ArrayList();
		if (part.equals("-"))
			return kvs;
		String[] pairs = part.split("&");
		for (int i = 0; i < pairs.length; i++) {
			int eq = pairs[i].indexOf('=');
			String k = URLDecoder.decode(eq < 0 ? pairs[i] : pairs[i].substring(0, eq), "UTF-8");
			String v = eq < 0 ? "" : URLDecoder.decode(pairs[i].substring(eq + 1), "UTF-8");
			if (v.startsWith("@"))
				v = new String(Files.readAllBytes(new File(v.substring(1)).toPath()), "UTF-8");
			kvs.add(new String[] { k, v });
		}
		return kvs;
	}

	private static Map toMap(List kvs) {
		Map m = new LinkedHashMap();
		for (Iterator i = kvs.iterator(); i.hasNext();) {
			String[] kv = (String[]) i.next();
			if (!m.containsKey(kv[0]))
				m.put(kv[0], kv[1]);
		}
		return m;
	}
}
