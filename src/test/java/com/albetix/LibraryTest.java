/*
 * Plain JUnit tests of the DXF writer, both triangulation routines of Triangulate, and the circle
 * and angle helpers of MathUtil. writeDrawing builds a small drawing with two layers (one hidden),
 * two polylines, a rotated text, a full circle and a partial arc, runs the writeDxf section
 * writers in file order and reads the result back as "code value" pairs. entity() cuts one entity
 * out of those pairs, and the DXF test checks handles, owners, colours and which entities are left
 * out. area() sums triangle areas so the triangulation tests can compare them with the polygon's
 * area.
 */
package com.albetix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The com.albetix library: DXF export, triangulation and circle math. */
public class LibraryTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Flattens x, y pairs into the list form the library takes, e.g. xy(0, 0, 4, 0) holds two
	 * points.
	 */
	static ArrayList<Double> xy(double... values) {
		ArrayList<Double> list = new ArrayList<Double>();
		for (double v : values) list.add(v);
		return list;
	}

	static PolyLineEnt polyLine(LayerItem layer, int color, double... xy) {
		PolyLineEnt poly = new PolyLineEnt();
		poly.setLayer(layer);
		poly.setColor(color);
		poly.setVertexlist(xy(xy));
		return poly;
	}

	/** The group code and value pairs of a DXF file, as "code value". */
	List<String> writeDrawing(boolean fill) throws Exception {
		LayerItem walls = new LayerItem("Walls", true, 0xFF336699);
		LayerItem hidden = new LayerItem("Hidden", false, 0xFFFF0000);
		ArrayList<Object> layers = new ArrayList<Object>(Arrays.asList(walls, hidden));
		ArrayList<Object> polys = new ArrayList<Object>(Arrays.asList(
				polyLine(walls, 0xFF00FF00, 0, 0, 10, 0, 10, 5),
				polyLine(hidden, 0xFF0000FF, 1, 1, 2, 2)));
		TextEnt attributes = new TextEnt();
		attributes.setLayer(walls);
		attributes.setPos(new double[] { 3, 4 });
		attributes.setAngle(Math.PI / 2);
		attributes.setScale(2);
		attributes.setColor(0xFF123456);
		ArrayList<Object> texts = new ArrayList<Object>(Arrays.asList(new TextValue("Küche", attributes)));
		ArcEnt circle = new ArcEnt();
		circle.setLayer(walls);
		circle.setCenter(new double[] { 5, 5 });
		circle.setRadius(5);
		circle.setStartang(0);
		circle.setEndang(360);
		ArcEnt arc = new ArcEnt();
		arc.setLayer(walls);
		arc.setEndang(90);
		ArrayList<Object> arcs = new ArrayList<Object>(Arrays.asList(circle, arc));

		File file = tmp.newFile("plan.dxf");
		// The fill flag decides whether hatch entities are written; the test runs both ways.
		writeDxf dxf = new writeDxf(file.getPath(), layers, polys, texts, arcs, false, 0, false, 0, fill, 1.5f, 2f);
		// Sections are written in the order they appear in the file.
		dxf.writeHeader();
		dxf.writeClassesSection();
		dxf.writeTablesStart();
		dxf.writeVportTable();
		dxf.writeLineTypeTable();
		dxf.writeLayerTable();
		dxf.writeRestTable();
		dxf.writePolyLine();
		dxf.writeText();
		dxf.writeArcCircle();
		dxf.writeDictionary();
		dxf.writeFileEnd();
		// Closing flushes the writer before the file is read back.
		dxf.pWriter.close();

		// Read as windows-1252, the charset in which the test expects "1 Küche" to come back
		// intact.
		List<String> lines = Files.readAllLines(file.toPath(), Charset.forName("windows-1252"));
		List<String> pairs = new ArrayList<String>();
		// DXF lines alternate group code and value; trimming strips the padding, giving pairs such
		// as "0 EOF", and an odd last line is dropped.
		for (int i = 0; i + 1 < lines.size(); i += 2) pairs.add(lines.get(i).trim() + " " + lines.get(i + 1).trim());
		file.delete();
		return pairs;
	}

	/** The pairs of the entity that starts at "0 type" after the given pair index. */
	static List<String> entity(List<String> pairs, String type, int from) {
		// indexOf on the sublist counts from its own start, so from is added back.
		int start = pairs.subList(from, pairs.size()).indexOf("0 " + type) + from;
		int end = start + 1;
		while (!pairs.get(end).startsWith("0 ")) end++;
		return pairs.subList(start, end);
	}

	@Test
	public void writeDxfDrawing() throws Exception {
		List<String> pairs = writeDrawing(true);
		// 100 + 2 layers + 2 * 2 polylines + 1 text + 2 arcs + 100
		assertEquals("5 d1", pairs.get(pairs.indexOf("9 $HANDSEED") + 1));
		assertEquals("0 EOF", pairs.get(pairs.size() - 1));

		int entities = pairs.indexOf("2 ENTITIES");
		List<String> layer = entity(pairs, "LAYER", pairs.indexOf("2 LAYER"));
		// every layer record's owner is the table
		assertTrue(layer.containsAll(Arrays.asList("5 67", "330 66")));
		// Handles are hex: the LAYER table is 66 and its records 67 and 68 name it as owner.
		assertEquals("5 66", pairs.get(pairs.indexOf("2 LAYER") + 1));
		// entity searches forward from here for "0 LAYER", which lands on the record holding "2
		// Walls".
		List<String> walls = entity(pairs, "LAYER", pairs.indexOf("2 Walls") - 10);
		// Code 420 carries the layer colour without its alpha byte: 0xFF336699 becomes 0x336699.
		assertTrue(walls.containsAll(Arrays.asList("5 68", "330 66", "420 " + 0x336699)));
		assertTrue(pairs.contains("2 Hidden"));

		List<String> poly = entity(pairs, "LWPOLYLINE", entities);
		// Handles follow entity order: polyline 6a, its hatch 6b, the text 6c and the circle 6d.
		assertTrue(poly.containsAll(Arrays.asList("5 6a", "8 Walls", "420 " + 0x00FF00, "90 3", "10 10.0", "20 5.0")));
		List<String> hatch = entity(pairs, "HATCH", entities);
		// The hatch points back to the polyline through its handle, 330 6a.
		assertTrue(hatch.containsAll(Arrays.asList("5 6b", "93 2", "11 10.0", "21 5.0", "330 6a", "440 33554687")));
		List<String> text = entity(pairs, "TEXT", entities);
		// The angle of π/2 radians is expected in degrees, 90.0.
		assertTrue(text.containsAll(Arrays.asList("5 6c", "1 Küche", "50 90.0", "40 3.0", "420 " + 0x123456)));
		List<String> circle = entity(pairs, "CIRCLE", entities);
		assertTrue(circle.containsAll(Arrays.asList("5 6d", "10 5.0", "40 10.0")));
		// the hidden layer's polyline and the partial arc are left out
		assertEquals(1, pairs.stream().filter(p -> p.equals("0 LWPOLYLINE")).count());
		assertEquals(1, pairs.stream().filter(p -> p.equals("0 CIRCLE")).count());
		// No entity after ENTITIES names the hidden layer.
		assertFalse(pairs.subList(entities, pairs.size()).contains("8 Hidden"));

		List<String> plain = writeDrawing(false);
		assertFalse(plain.contains("0 HATCH"));
		// Without fill no hatch takes handle 6b, so the text moves up to it.
		assertTrue(entity(plain, "TEXT", plain.indexOf("2 ENTITIES")).contains("5 6b"));
	}

	static double area(List<Triangle> triangles) {
		double sum = 0;
		for (Triangle t : triangles) {
			// Half the absolute cross product, so winding does not matter: (0,0), (4,0), (0,4)
			// gives 16 / 2 = 8.
			sum += Math.abs((t.getPt2().x - t.getPt1().x) * (t.getPt3().y - t.getPt1().y) - (t.getPt3().x - t.getPt1().x) * (t.getPt2().y - t.getPt1().y)) / 2;
		}
		return sum;
	}

	@Test
	public void triangulateConvexAndConcave() {
		ArrayList<Double> square = xy(0, 0, 4, 0, 4, 4, 0, 4);
		ArrayList<Double> ell = xy(0, 0, 4, 0, 4, 1, 1, 1, 1, 4, 0, 4);
		for (ArrayList<Double> polygon : Arrays.asList(square, ell)) {
			int points = polygon.size() / 2;
			// The square is 4 x 4 = 16; the L is the square minus its 3 x 3 corner, 16 - 9 = 7.
			double expected = polygon == square ? 16 : 7;
			ArrayList<Triangle> delaunay = new Triangulate().TriangulatePolygon(polygon);
			// A simple polygon of n points gives n - 2 triangles: 2 for the square, 4 for the L.
			assertEquals(points - 2, delaunay.size());
			assertEquals(expected, area(delaunay), 1e-6);
			ArrayList<Triangle> ears = new Triangulate().TriangulatePolygonEarCut(polygon);
			assertEquals(points - 2, ears.size());
			assertEquals(expected, area(ears), 1e-6);
		}
		// a failed triangulation leaves the object usable
		Triangulate again = new Triangulate();
		// Two points cannot form a triangle, and the call returns null.
		assertEquals(null, again.TriangulatePolygon(xy(0, 0, 0.001, 0.001)));
		assertEquals(2, again.TriangulatePolygon(square).size());
		assertEquals(4, again.TriangulatePolygonEarCut(square).size());
	}

	@Test
	public void cleanVertexListDropsNearDuplicates() {
		// compared with the previous input point; the first with the last
		ArrayList<Double> cleaned = new Triangulate().CleanVertexList(xy(0, 0, 0.005, 0, 4, 0, 4, 4, 0.001, 0.001));
		// (0, 0) is near the last point and (0.005, 0) near (0, 0), so both go; (0.001, 0.001)
		// stays, as its previous point (4, 4) is far.
		assertEquals(xy(4, 0, 4, 4, 0.001, 0.001), cleaned);
		// Of six points two near duplicates go, leaving four, which give two triangles; 2 + 2 = 4.
		assertEquals(4, new Triangulate().TriangulatePolygon(xy(0, 0, 0.005, 0, 4, 0, 4, 4, 0, 4, 0.009, 0.009)).size() + 2);
	}

	@Test
	public void circleThroughThreePoints() {
		MathUtil math = new MathUtil();
		// The three points lie on the circle around (1, 1) with radius √2; c holds centre x, y and
		// radius first.
		double[] c = math.circ(new double[] { 0, 0 }, new double[] { 2, 0 }, new double[] { 0, 2 });
		assertEquals(1, c[0], 1e-12);
		assertEquals(1, c[1], 1e-12);
		assertEquals(Math.sqrt(2), c[2], 1e-12);
		// counterclockwise from pt2 to pt1 runs through pt3
		assertEquals(-Math.PI / 4, c[3], 1e-12);
		assertEquals(-3 * Math.PI / 4, c[4], 1e-12);
		assertEquals(1, c[5], 0);
		// For collinear points the radius is 0 and the centre is the middle point (1, 0).
		double[] line = math.circ(new double[] { 0, 0 }, new double[] { 1, 0 }, new double[] { 2, 0 });
		assertEquals(0, line[2], 0);
		assertEquals(1, line[0], 1e-12);
		assertEquals(0, line[1], 1e-12);
	}

	@Test
	public void angleRules() {
		MathUtil math = new MathUtil();
		// Both angles are lifted so end is not below start: -π/2 becomes 3π/2 and 0 becomes 2π;
		// equal angles put the end one full turn on, 2π + 1.
		double[] angs = math.fixangs(-Math.PI / 2, 0);
		assertEquals(3 * Math.PI / 2, angs[0], 1e-12);
		assertEquals(2 * Math.PI, angs[1], 1e-12);
		assertEquals(2 * Math.PI + 1, math.fixangs(1, 1)[1], 1e-12);
		assertTrue(math.betwang(Math.PI / 2, 0, Math.PI));
		assertFalse(math.betwang(-Math.PI / 2, 0, Math.PI));
		// Bounds from 3π/2 to π/2 wrap through 0, and equal bounds cover the whole turn, so 5 lies
		// between 1 and 1.
		assertTrue(math.betwang(0, 3 * Math.PI / 2, Math.PI / 2));
		assertTrue(math.betwang(5, 1, 1));
	}
}
