/*
 * Drives the attachments component end to end. Each test writes a command script, PageServer.run
 * executes it on a catalog after "connect buyer", and regular expressions cut the printed XML down
 * to object ids, statuses and alerts before it is compared. Other tests reuse run and ids, and the
 * upload test works on a copied catalog.
 */
package com.i2.srm.ui.csm.module.edit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.io.StringReader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.i2.explore.jasper.api.PageServer;

public class AttachmentsTest {
	/**
	 * Prefix of one command line that sends an event to the Attachments component in state 1; the
	 * caller appends the event name and its parameters.
	 */
	static final String ATT = "component " + CSMAttachmentsComponent.class.getName() + " Attachments STATE=1&EVENT=";

	/** What the page server prints for the script after "connect buyer", without the echoed lines. */
	public static String run(String catalog, String script) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PageServer.run(catalog, new StringReader("connect buyer\n" + script), new PrintStream(out));
		// Drops the echoed script lines, which start with "> ", and the Component wrapper lines,
		// leaving the component's own XML and any other printed text.
		return out.toString().replaceAll("(?m)^> .*\n|<Component.*?>\n|</Component>\n", "");
	}

	/** The OBJID values in the XML, each followed by a space. */
	public static String ids(String xml) {
		// The first alternative lazily consumes text up to each OBJID and captures the id; the
		// second swallows a tail that has none. Each match becomes its id plus a space, and the
		// second pass collapses the blanks, so text holding OBJID="GPH4" followed by a tail gives
		// "GPH4 ".
		return xml.replaceAll("(?s).*?OBJID=\"([\\w-]+)\"|.+", "$1 ").replaceAll(" +", " ");
	}

	/** Attachments XML with each attachment as its object id and status. */
	static String rows(String xml) {
		// Each Attachment element becomes "id status," and attributes left at their default values
		// are removed, so the expected text shows only the alerts, errors and sub-pages that
		// differ.
		return xml.replaceAll("(?s)<Attachment OBJID=\"([\\w-]+)\".*?status=\"(\\w+)\".*?</Attachment>\n", "$1 $2,")
				.replaceAll(" hasError=\"false\"| selectLocal=\"false\"| subPage=\"attachments\"", "");
	}

	@Test
	public void attachExistingPageDetachCheckOutDownloadAndSelectExisting() {
		// Loads MI1, attaches three more, pages forward and re-attaches one already present. It
		// then detaches the row on that page, checks out, downloads and undoes the checkout, sets
		// a preference and opens the picker.
		String out = run("stubs/catalog.xml", ATT + "load&OBJ_ID=MI1\n" + ATT + "attachExisting&OBJ_IDS=GPH2|GPH3|GPH4\n" + ATT
				+ "next\n" + ATT + "attachExisting&OBJ_IDS=GPH1\n" + ATT + "detach&row_selection=0\n" + ATT
				+ "checkout&ROWID=0&FILENAME=rc0805.txt\n" + ATT + "download&ROWID=0&FILENAME=rc0805.txt\n" + ATT
				+ "checkundo&ROWID=0\n" + ATT + "prefer&ROWID=1&FILENAME=ps5v2a.txt\n" + ATT
				+ "preferenceOK&ROWID=1&preferred=on&group=All+Groups&level=1\n" + ATT + "selectExisting&page=Item\n"
				+ "component com.i2.ui.excalibur.ResultsComponent AttachmentPicker STATE=1&EVENT=init&invokerComponent=Attachments");
		// Everything before the picker's first Results element belongs to the attachments
		// component.
		int picker = out.indexOf("<Results");
		assertEquals("<Attachments objId=\"MI1\" start=\"0\" total=\"1\">\nGPH1 CHECKED_IN,</Attachments>\n"
				+ "<Attachments alert=\"The attachment was added.\" objId=\"MI1\" start=\"0\" total=\"4\">\n"
				+ "GPH1 CHECKED_IN,GPH2 CHECKED_IN,GPH3 CHECKED_IN,</Attachments>\n"
				+ "<Attachments objId=\"MI1\" start=\"3\" total=\"4\">\nGPH4 CHECKED_IN,</Attachments>\n"
				+ "<Attachments alert=\"rc0805.txt is already attached. The attachment is already attached.\" hasError=\"true\" "
				+ "objId=\"MI1\" start=\"3\" total=\"4\">\nGPH4 CHECKED_IN,</Attachments>\n"
				+ "<Attachments objId=\"MI1\" start=\"0\" total=\"3\">\nGPH1 CHECKED_IN,GPH2 CHECKED_IN,GPH3 CHECKED_IN,</Attachments>\n"
				+ "<Attachments objId=\"MI1\" start=\"0\" total=\"3\">\nGPH1 CHECKED_OUT,GPH2 CHECKED_IN,GPH3 CHECKED_IN,"
				+ "<Download EVENT=\"download\" FILENAME=\"rc0805.txt\" ROWID=\"0\"></Download>\n</Attachments>\n"
				+ "RC0805 thick film chip resistors\nResistance 10 kOhm, tolerance 1 %, power 0.125 W, size 0805.\n\n"
				+ "<Attachments objId=\"MI1\" start=\"0\" total=\"3\">\nGPH1 CHECKED_IN,GPH2 CHECKED_IN,GPH3 CHECKED_IN,</Attachments>\n"
				+ "<Attachments objId=\"MI1\" start=\"0\" subPage=\"prefer\" total=\"3\">\nGPH1 CHECKED_IN,GPH2 CHECKED_IN,GPH3 CHECKED_IN,"
				+ "<Current FILENAME=\"ps5v2a.txt\" ROWID=\"1\" fileName=\"ps5v2a.txt\">\n<Group label=\"Engineering\"></Group>\n"
				+ "<Group label=\"Purchasing\"></Group>\n<Group label=\"All Groups\"></Group>\n</Current>\n</Attachments>\n"
				+ "<Attachments objId=\"MI1\" start=\"0\" total=\"3\">\nGPH1 CHECKED_IN,GPH2 CHECKED_IN,GPH3 CHECKED_IN,</Attachments>\n"
				+ "REDIRECT http://localhost:80/xslt?page=CSMAttachmentSelectorPage&EVENT=load&STATE=1&CLS_NAME=S_GPH_CLASS"
				+ "&invokerPage=Item&invokerComponent=Attachments\n", rows(out.substring(0, picker)));
		// The picker lists only GPH4, which was detached earlier.
		assertEquals("GPH4 ", ids(out.substring(picker)));
	}

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	static int uploadFolders() {
		// Counts the entries in the system temporary folder whose names start with "attachment";
		// the test compares this count before and after uploading to show that each upload folder
		// is removed.
		return new File(System.getProperty("java.io.tmpdir")).list((dir, name) -> name.startsWith("attachment")).length;
	}

	@Test
	public void uploadRefusesEmptyFilesRenamesTakenNamesAndChecksInOnlyTheSameName() throws Exception {
		// The catalog and its attachment are copied into temporary folders so that check-ins and
		// new attachments do not alter the stub files.
		Path cat = tmp.newFolder("cat").toPath(), up = tmp.newFolder("up").toPath();
		Files.copy(Paths.get("stubs/catalog.xml"), cat.resolve("catalog.xml"));
		Files.createDirectory(cat.resolve("attachments"));
		Files.copy(Paths.get("stubs/attachments/rc0805.txt"), cat.resolve("attachments/rc0805.txt"));
		Files.write(up.resolve("rc0805.txt"), "rev B\n".getBytes());
		Files.write(up.resolve("empty.txt"), new byte[0]);
		int uploads = uploadFolders();
		// The empty file is refused both when attached and when checked in. rc0805.txt is already
		// taken, so it is stored under a timestamped name, and checking it into that row fails on
		// the name. Checking it into row 0 succeeds, and copying row 0 then prints rev B. The
		// final replacements turn the seven-digit suffix and the generated object id into fixed
		// text.
		assertEquals("<Attachments objId=\"MI1\" start=\"0\" total=\"1\">\nGPH1 CHECKED_IN,</Attachments>\n"
				+ "<Attachments alert=\"empty.txt is empty; choose a file that has content.\" hasError=\"true\" objId=\"MI1\" "
				+ "selectLocal=\"true\" start=\"0\" total=\"1\">\nGPH1 CHECKED_IN,</Attachments>\n"
				+ "<Attachments alert=\"The attachment was added.\" objId=\"MI1\" start=\"0\" total=\"2\">\n"
				+ "GPH1 CHECKED_IN,S_GPH_CLASS-N CHECKED_IN,</Attachments>\n"
				+ "<Attachments alert=\"empty.txt is empty; choose a file that has content.\" hasError=\"true\" objId=\"MI1\" "
				+ "start=\"0\" subPage=\"selectLocalForCheckin\" total=\"2\">\nGPH1 CHECKED_IN,S_GPH_CLASS-N CHECKED_IN,</Attachments>\n"
				+ "<Attachments alert=\"The file checked in must have the name of the file checked out : rc0805.txt - rc0805_TS.txt\" "
				+ "hasError=\"true\" objId=\"MI1\" start=\"0\" total=\"2\">\nGPH1 CHECKED_IN,S_GPH_CLASS-N CHECKED_IN,</Attachments>\n"
				+ "<Attachments objId=\"MI1\" start=\"0\" total=\"2\">\nGPH1 CHECKED_IN,S_GPH_CLASS-N CHECKED_IN,</Attachments>\n"
				+ "rev B\n\n",
				rows(run(cat + "/catalog.xml", ATT + "load&OBJ_ID=MI1\n" + ATT + "attachLocal&title=Empty&mapto=item&ATTACH_FILE_PATH=empty.txt "
						+ up + "/empty.txt\n" + ATT + "attachLocal&title=Rev+B&mapto=item " + up + "/rc0805.txt\n" + ATT
						+ "attachCheckIn&ROWID=0&ATTACH_FILE_PATH=empty.txt " + up + "/empty.txt\n" + ATT + "attachCheckIn&ROWID=1 " + up
						+ "/rc0805.txt\n" + ATT + "attachCheckIn&ROWID=0 " + up + "/rc0805.txt\n" + ATT + "copy&ROWID=0&FILENAME=rc0805.txt"))
						.replaceAll("rc0805_\\d{7}\\.txt", "rc0805_TS.txt").replaceAll("S_GPH_CLASS-\\d+", "S_GPH_CLASS-N"));
		// the uploads were saved in a folder of their own, now removed, and not in the current folder
		assertFalse(new File("rc0805.txt").exists() || new File("empty.txt").exists());
		assertEquals(uploads, uploadFolders());
		// A name with several dots keeps its full name and takes its file type from the last
		// extension.
		Files.write(up.resolve("notes.rev-b.txt"), "notes\n".getBytes());
		assertTrue(run(cat + "/catalog.xml", ATT + "load&OBJ_ID=MI1\n" + ATT + "attachLocal&title=Notes&mapto=item " + up
				+ "/notes.rev-b.txt").contains("fileName=\"notes.rev-b.txt\" fileType=\"TXT\""));
	}

	@Test
	public void viewOpensThePreferredAttachmentOfTheStateItem() {
		// The state command makes MI1 the state's attachment item before viewAttachment runs
		// without an OBJ_ID.
		String out = run("stubs/catalog.xml", ATT + "load&OBJ_ID=MI1\n" + ATT + "attachExisting&OBJ_IDS=GPH4\n" + ATT
				+ "preferenceOK&ROWID=1&preferred=on&group=All+Groups&level=1\nstate 1 attachment_item MI1\n" + ATT + "viewAttachment");
		// Passes when the output ends with a redirect to reflow.txt in a generated temporary
		// folder; out is the failure message.
		assertTrue(out, out.matches("(?s).*\nREDIRECT http://localhost:80/temp/attachment/\\w+/reflow\\.txt\n"));
	}

	@Test
	public void dashboardListsTheStateClassAttachmentsAsTheFirstEvent() {
		// No load event comes before loadFromDashboard, so its list comes only from the state's
		// class, here CDM_MFR_ITEM.
		assertEquals("<Attachments start=\"0\" total=\"1\">\nGPH3 CHECKED_IN,</Attachments>\n",
				rows(run("stubs/catalog.xml", "state 1 attachment_item class:CDM_MFR_ITEM\n" + ATT + "loadFromDashboard")));
	}
}
