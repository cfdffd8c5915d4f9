/*
 * Draws 2D shapes and text through OpenGL ES 1.0 client arrays: rectangle outlines and fills,
 * textured quads, lines, dashed lines, circles, arcs and filled arcs. Each shape method that draws
 * directly builds fresh arrays of x,y,z vertices (z always 0), one RGBA colour per vertex taken
 * from the DUColor, and a short index list. It wraps them with BufferGenerator and ends in one
 * glDrawElements call. The dashed methods draw nothing themselves but call drawLine once per
 * visible piece. The class holds no fields, so all state lives in the GL context; the caller must
 * have the vertex and colour client arrays enabled, and drawText turns them off without turning
 * them back on.
 */
package com.albetix;

import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

import javax.microedition.khronos.opengles.GL10;

// Klasse zum Zeichnen von Objekten auf Basis der verwendeten Android-Blob - Buffer.
public class DrawUtil {

// 	zeichnet das Rechteck um die obere linke Ecke

	public void drawQuad(GL10 gl, DUColor col, double Hoehe,double Breite) {
		// Width goes to x and height to y even though the parameters arrive height first, so the
		// outline spans (0,0) to (Breite,Hoehe); for example Hoehe 2 and Breite 5 give corners
		// (0,0) and (5,2).
		drawRect(gl, col, 0, 0,Breite,Hoehe);
	}
	
	// zeichnet das gefuellte Rechteck um die obere linke Ecke
	public void drawQuadFill(GL10 gl, DUColor col, double Hoehe,double Breite) {
		// Same corner mapping as drawQuad, but filled through drawRectFill.
		drawRectFill(gl, col, 0, 0,Breite,Hoehe);
	}

	// Zeichnet den Umriss eines Rechtecks in Farbe col mit den Eckpunkten pt1 und pt2
	public void drawRect(GL10 gl, DUColor col,  double pt1x,double pt1y, double pt2x,double pt2y) {
		// Twelve floats hold four corners of three coordinates each, five indices walk the
		// outline, and sixteen floats hold one RGBA colour per corner.
		float[] vertecies = new float[12]; //  x,y,z
		short[] Indizes = new short[5]; 
		float[] colors = new float[4*4]; //  Farbe 
		
		// Corners go in the order pt1, (pt2x,pt1y), pt2, (pt1x,pt2y), so consecutive indices
		// follow the rectangle's edges whichever corner pt1 is; doubles are narrowed to float
		// here.
		vertecies[ 0] =(float) pt1x;        
		vertecies[ 1] =(float) pt1y;        
		vertecies[ 2] = 0.0f;
		vertecies[ 3] =(float) pt2x;        
		vertecies[ 4] =(float) pt1y;        
		vertecies[ 5] = 0.0f;
		vertecies[ 6] =(float) pt2x;        
		vertecies[ 7] =(float) pt2y;        		
		vertecies[ 8] = 0.0f;
		vertecies[ 9] =(float) pt1x;        
		vertecies[10] =(float) pt2y;         
		vertecies[11] = 0.0f;
		
		// The same colour is repeated for every vertex because the colour array needs one RGBA
		// entry per vertex; a single entry would leave the other vertices reading past the data.
		colors[0+0] = col.getR();
		colors[0+1] = col.getG();
		colors[0+2] = col.getB(); 
		colors[0+3] = col.getAlpha();
		
		colors[4+0] = col.getR();
		colors[4+1] = col.getG();
		colors[4+2] = col.getB(); 
		colors[4+3] = col.getAlpha();
		
		colors[8+0] = col.getR();
		colors[8+1] = col.getG();
		colors[8+2] = col.getB(); 
		colors[8+3] = col.getAlpha();
		
		colors[12+0] = col.getR();
		colors[12+1] = col.getG();
		colors[12+2] = col.getB(); 
		colors[12+3] = col.getAlpha();
		
		// Ending with index 0 returns the strip to the first corner, which draws the fourth edge
		// and closes the outline.
		Indizes[0] = 0;
		Indizes[1] = 1;
		Indizes[2] = 2;
		Indizes[3] = 3;
		Indizes[4] = 0;	
		FloatBuffer mVertexBuffer = BufferGenerator.makeFloatBuffer(vertecies);
		FloatBuffer mColorBuffer = BufferGenerator.makeFloatBuffer(colors);
		ShortBuffer mIndexBuffer = BufferGenerator.makeShortBuffer(Indizes);

		// Texturing is switched on even for this untextured shape, so the result also depends on
		// the bound texture, the current texture coordinate and the texture environment.
		gl.glEnable(GL10.GL_TEXTURE_2D);  
		// The pointers only take effect while GL_VERTEX_ARRAY and GL_COLOR_ARRAY are enabled,
		// which this method does not do itself.
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, mVertexBuffer); 
		gl.glColorPointer(4, GL10.GL_FLOAT, 0, mColorBuffer);
		// The count 5 must match the length of the index array; a larger count would read past the
		// buffer.
		gl.glDrawElements(GL10.GL_LINE_STRIP, 5, GL10.GL_UNSIGNED_SHORT, mIndexBuffer);
			
	}	
	// Zeichnet ein gefuelltes Rechteck in Farbe col mit den Eckpunkten pt1 und pt2
	public void drawRectFill(GL10 gl, DUColor col, double pt1x,double pt1y, double pt2x,double pt2y) {
		float[] vertecies = new float[12]; //  x,y,z
		short[] Indizes = new short[5]; //  Indizes
		float[] colors = new float[4*4]; //  Farbe 
		
		// Vertices, colours and indices are laid out exactly as in drawRect; only the primitive
		// passed to glDrawElements differs.
		vertecies[ 0] =(float) pt1x;        
		vertecies[ 1] =(float) pt1y;        
		vertecies[ 2] = 0.0f;
		vertecies[ 3] =(float) pt2x;        
		vertecies[ 4] =(float) pt1y;        
		vertecies[ 5] = 0.0f;
		vertecies[ 6] =(float) pt2x;        
		vertecies[ 7] =(float) pt2y;        		
		vertecies[ 8] = 0.0f;
		vertecies[ 9] =(float) pt1x;        
		vertecies[10] =(float) pt2y;         
		vertecies[11] = 0.0f;
		
		colors[0+0] = col.getR();
		colors[0+1] = col.getG();
		colors[0+2] = col.getB(); 
		colors[0+3] = col.getAlpha();
		
		colors[4+0] = col.getR();
		colors[4+1] = col.getG();
		colors[4+2] = col.getB(); 
		colors[4+3] = col.getAlpha();
		
		colors[8+0] = col.getR();
		colors[8+1] = col.getG();
		colors[8+2] = col.getB(); 
		colors[8+3] = col.getAlpha();
		
		colors[12+0] = col.getR();
		colors[12+1] = col.getG();
		colors[12+2] = col.getB(); 
		colors[12+3] = col.getAlpha();
		
		Indizes[0] = 0;
		Indizes[1] = 1;
		Indizes[2] = 2;
		Indizes[3] = 3;
		Indizes[4] = 0;	
		FloatBuffer mVertexBuffer = BufferGenerator.makeFloatBuffer(vertecies);
		FloatBuffer mColorBuffer = BufferGenerator.makeFloatBuffer(colors);
		ShortBuffer mIndexBuffer = BufferGenerator.makeShortBuffer(Indizes);

		gl.glEnable(GL10.GL_TEXTURE_2D);  
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, mVertexBuffer); 
		gl.glColorPointer(4, GL10.GL_FLOAT, 0, mColorBuffer);
		// The same five indices are drawn as a triangle strip instead of a line strip.
		gl.glDrawElements(GL10.GL_TRIANGLE_STRIP, 5, GL10.GL_UNSIGNED_SHORT, mIndexBuffer);
				
	}	

	// Zeichnet ein texturiertes Rechteck in Farbe col mit den Eckpunkten pt1 und pt2
	public void drawRectTextur(GL10 gl, DUColor col,  double pt1x,double pt1y, double pt2x,double pt2y) {
		// Ten texture floats give five s,t pairs, but the indices only reach vertex 3, so only the
		// first four pairs are read.
		float[] vertecies = new float[12]; //  x,y,z
		float[] texCoord = new float[10]; //  textCoord
		short[] Indizes = new short[5]; //  Indizes
		float[] colors = new float[4*4]; //  Farbe 
		
		vertecies[ 0] =(float) pt1x;        
		vertecies[ 1] =(float) pt1y;        
		vertecies[ 2] = 0.0f;
		vertecies[ 3] =(float) pt2x;        
		vertecies[ 4] =(float) pt1y;        
		vertecies[ 5] = 0.0f;
		vertecies[ 6] =(float) pt2x;        
		vertecies[ 7] =(float) pt2y;        		
		vertecies[ 8] = 0.0f;
		vertecies[ 9] =(float) pt1x;        
		vertecies[10] =(float) pt2y;         
		vertecies[11] = 0.0f;
		
		colors[0+0] = col.getR();
		colors[0+1] = col.getG();
		colors[0+2] = col.getB(); 
		colors[0+3] = col.getAlpha();
		
		colors[4+0] = col.getR();
		colors[4+1] = col.getG();
		colors[4+2] = col.getB(); 
		colors[4+3] = col.getAlpha();
		
		colors[8+0] = col.getR();
		colors[8+1] = col.getG();
		colors[8+2] = col.getB(); 
		colors[8+3] = col.getAlpha();
		
		colors[12+0] = col.getR();
		colors[12+1] = col.getG();
		colors[12+2] = col.getB(); 
		colors[12+3] = col.getAlpha();
         
				
		// Vertex 0 (pt1) gets (0,1), vertex 1 gets (1,1), vertex 2 (pt2) gets (1,0) and vertex 3
		// gets (0,0), so the pt1 edge samples the texture at t = 1.
		texCoord[0] = 0.0f;    texCoord[1] = 1.0f;
		texCoord[2] = 1.0f*1;    texCoord[3] = 1.0f*1;
		texCoord[4] = 1.0f*1;    texCoord[5] = 0.0f;
		texCoord[6] = 0.0f;    texCoord[7] = 0.0f;
		texCoord[8] = 0.0f;    texCoord[9] = 1.0f*1;


		Indizes[0] = 0;
		Indizes[1] = 1;
		Indizes[2] = 2;
		Indizes[3] = 3;
		Indizes[4] = 0;	
		FloatBuffer mVertexBuffer = BufferGenerator.makeFloatBuffer(vertecies);
		FloatBuffer mTexCoordBuffer = BufferGenerator.makeFloatBuffer(texCoord);
		FloatBuffer mColorBuffer = BufferGenerator.makeFloatBuffer(colors);
		ShortBuffer mIndexBuffer = BufferGenerator.makeShortBuffer(Indizes);

		// Unlike the untextured shapes, this passes a texture coordinate array; it is only used if
		// GL_TEXTURE_COORD_ARRAY is enabled by the caller.
		gl.glEnable(GL10.GL_TEXTURE_2D);
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, mVertexBuffer); 
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, mTexCoordBuffer);			
		// The per-vertex colour is combined with the texture according to the current texture
		// environment, which drawText resets to GL_MODULATE when it finishes.
		gl.glColorPointer(4, GL10.GL_FLOAT, 0, mColorBuffer);
		gl.glDrawElements(GL10.GL_TRIANGLE_STRIP, 5, GL10.GL_UNSIGNED_SHORT, mIndexBuffer);
			
		}	
	
	// Zeichnet ein texturiertes Rechteck in Farbe col mit den Eckpunkten pt1 und pt2 mit skakierter Textur
	public void drawRectTexturScale(GL10 gl, DUColor col,  double pt1x,double pt1y, double pt2x,double pt2y, float scale) {
		float[] vertecies = new float[12]; //  x,y,z
		float[] texCoord = new float[10]; //  textCoord
		short[] Indizes = new short[5]; //  Indizes
		float[] colors = new float[4*4]; //  Farbe 
		
		vertecies[ 0] =(float) pt1x;        
		vertecies[ 1] =(float) pt1y;        
		vertecies[ 2] = 0.0f;
		vertecies[ 3] =(float) pt2x;        
		vertecies[ 4] =(float) pt1y;        
		vertecies[ 5] = 0.0f;
		vertecies[ 6] =(float) pt2x;        
		vertecies[ 7] =(float) pt2y;        		
		vertecies[ 8] = 0.0f;
		vertecies[ 9] =(float) pt1x;        
		vertecies[10] =(float) pt2y;         
		vertecies[11] = 0.0f;
		
		colors[0+0] = col.getR();
		colors[0+1] = col.getG();
		colors[0+2] = col.getB(); 
		colors[0+3] = col.getAlpha();
		
		colors[4+0] = col.getR();
		colors[4+1] = col.getG();
		colors[4+2] = col.getB(); 
		colors[4+3] = col.getAlpha();
		
		colors[8+0] = col.getR();
		colors[8+1] = col.getG();
		colors[8+2] = col.getB(); 
		colors[8+3] = col.getAlpha();
		
		colors[12+0] = col.getR();
		colors[12+1] = col.getG();
		colors[12+2] = col.getB(); 
		colors[12+3] = col.getAlpha();
         
				
		// Every 1.0 from drawRectTextur is multiplied by scale, so scale 3 gives coordinates 0 to
		// 3 across the quad; the texture then repeats three times only if its wrap mode repeats.
		texCoord[0] = 0.0f;    			texCoord[1] = scale;
		texCoord[2] = 1.0f*scale;    	texCoord[3] = 1.0f*scale;
		texCoord[4] = 1.0f*scale;    	texCoord[5] = 0.0f;
		texCoord[6] = 0.0f;   			texCoord[7] = 0.0f;
		texCoord[8] = 0.0f;    			texCoord[9] = 1.0f*scale;


		Indizes[0] = 0;
		Indizes[1] = 1;
		Indizes[2] = 2;
		Indizes[3] = 3;
		Indizes[4] = 0;	
		FloatBuffer mVertexBuffer = BufferGenerator.makeFloatBuffer(vertecies);
		FloatBuffer mTexCoordBuffer = BufferGenerator.makeFloatBuffer(texCoord);
		FloatBuffer mColorBuffer = BufferGenerator.makeFloatBuffer(colors);
		ShortBuffer mIndexBuffer = BufferGenerator.makeShortBuffer(Indizes);

		gl.glEnable(GL10.GL_TEXTURE_2D);
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, mVertexBuffer); 
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, mTexCoordBuffer);			
		gl.glColorPointer(4, GL10.GL_FLOAT, 0, mColorBuffer);
		gl.glDrawElements(GL10.GL_TRIANGLE_STRIP, 5, GL10.GL_UNSIGNED_SHORT, mIndexBuffer);
	 	}
	
	       		
	// Zeichnet eine Strecke  in Farbe col von pt1 nach pt2
	public void drawLine(GL10 gl, DUColor col, double pt1x,double pt1y, double pt2x,double pt2y){ 
		// Two points of three floats, two indices and two RGBA colours describe a single segment.
		float[] vertecies = new float[6]; //  x,y,z for each pt
		short[] Indizes = new short[2];   //  Indizes for Polyon
		float[] colors = new float[8];    //  color for each pt
		 
		vertecies[0+0] = (float)pt1x;   vertecies[0+1] = (float)pt1y;   vertecies[0+2] = 0.0f;  // pt1 
		vertecies[3+0] = (float)pt2x;   vertecies[3+1] = (float)pt2y;   vertecies[3+2] = 0.0f;  // pt2
													
		colors[0+0] = col.getR();
		colors[0+1] = col.getG();
		colors[0+2] = col.getB(); 
		colors[0+3] = col.getAlpha();
		colors[4+0] = col.getR();
		colors[4+1] = col.getG();
		colors[4+2] = col.getB(); 
		colors[4+3] = col.getAlpha();
			
		Indizes[0] = 0;   Indizes[1]=1;                         

		FloatBuffer mVertexBuffer = BufferGenerator.makeFloatBuffer(vertecies);
		FloatBuffer mColorBuffer = BufferGenerator.makeFloatBuffer(colors);
		ShortBuffer mIndexBuffer = BufferGenerator.makeShortBuffer(Indizes);       
		gl.glEnable(GL10.GL_TEXTURE_2D);       
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, mVertexBuffer);
		gl.glColorPointer(4, GL10.GL_FLOAT, 0, mColorBuffer);			
		// GL_LINES with a count of 2 draws exactly one segment from vertex 0 to vertex 1.
		gl.glDrawElements(GL10.GL_LINES, 2, GL10.GL_UNSIGNED_SHORT, mIndexBuffer);
		}	
	   
	// Zeichnet eine gestrichelte Strecke  in Farbe col von pt1 nach pt2
		public void drawLineDashed(GL10 gl, DUColor col, double pt1x,double pt1y, double pt2x,double pt2y,int anzSeg){ 
			// The segment is split into anzSeg equal pieces along dx,dy, and the pieces alternate
			// between drawn and skipped, starting with drawn.
			double Startx = pt1x;   double Starty = pt1y;
			double dx = pt2x-pt1x; double dy = pt2y-pt1y;
			double len = Math.hypot(dx, dy);
			boolean drawLine = true;
			
			float index = 0;
			// With index 0 the start point is pt1 itself; the float casts round it to float
			// precision, matching the later points.
			double x1 = (float)(Startx+(float)(index*dx)); 
			double y1 = (float)(Starty+(float)(index*dy)); 
			double x2;
			double y2;
			// abwechselnd Segment zeichnen und auslassen
			for(int ii = 1; ii <= anzSeg; ii++){   
					// The fraction ii/anzSeg runs from 1/anzSeg to 1, so the last piece always
					// ends at pt2. With anzSeg 4, pt1 (0,0) and pt2 (8,0), pieces end at x = 2, 4,
					// 6 and 8, and only 0–2 and 4–6 are drawn.
					index = (float) ii / anzSeg;
					x2 = (float)(Startx+(float)(index*dx)); 
					y2 = (float)(Starty+(float)(index*dy)); 
					if (drawLine){
						// In both branches the end of this piece becomes the start of the next, so
						// a skipped piece leaves a gap of exactly one step.
						drawLine(gl,col,x1,y1,x2,y2);
						x1 = x2;   
						y1 = y2;  
					}
					else{
						x1 = x2;   
						y1 = y2;  
					}
					// The flag flips after every piece, so odd-numbered pieces are drawn and
					// even-numbered ones skipped.
					if (drawLine) drawLine = false; else drawLine = true;
			} 
		}			
	//Zeichnet einen Kreis in der  Farbe col mit Center Cent und dem radius
		public void drawCircle(GL10 gl, DUColor col, double Centx,double Centy, double radius, int anzSeg) { 
			
			// anzSeg points on the circle plus one extra index that returns to point 0 to close
			// the loop.
			float[] vertecies = new float[(anzSeg)*3]; //  x,y,z for each pt
			short[] Indizes = new short[(anzSeg+1)];   //  Indizes for Polyon
			float[] colors = new float[(anzSeg)*4];    //  color for each pt
			
			for(int ii = 0; ii < anzSeg; ii++){   
				// 6.283185f is 2π as a float; point ii sits at ii/anzSeg of a full turn,
				// counter-clockwise from the +x axis. With anzSeg 4 the points lie at 0°, 90°,
				// 180° and 270°.
				double theta = 6.283185f * ii / anzSeg;
				double x = radius * Math.cos(theta); 
				double y = radius * Math.sin(theta); 
				vertecies[ii*3+0] = (float)(x+Centx);   
				vertecies[ii*3+1] = (float)(y+Centy);   
				vertecies[ii*3+2] = 0.0f;
				
				colors[ii*4+0] = col.getR();
				colors[ii*4+1] = col.getG();
				colors[ii*4+2] = col.getB(); 
				colors[ii*4+3] = col.getAlpha();
				Indizes[ii] = (short) ii;
			} 
			// Repeating index 0 at the end joins the last point back to the first, giving the
			// index list 0,1,2,3,0 for anzSeg 4.
			Indizes[anzSeg] = 0;		
			
			FloatBuffer mVertexBuffer = BufferGenerator.makeFloatBuffer(vertecies);
			FloatBuffer mColorBuffer = BufferGenerator.makeFloatBuffer(colors);
			ShortBuffer mIndexBuffer = BufferGenerator.makeShortBuffer(Indizes);
									
			gl.glEnable(GL10.GL_TEXTURE_2D);       
			gl.glVertexPointer(3, GL10.GL_FLOAT, 0, mVertexBuffer);
			gl.glColorPointer(4, GL10.GL_FLOAT, 0, mColorBuffer);			
			// The count anzSeg+1 covers every point once plus the closing return to point 0.
			gl.glDrawElements(GL10.GL_LINE_STRIP, (anzSeg+1), GL10.GL_UNSIGNED_SHORT, mIndexBuffer);
				
}
		//Zeichnet einen gefuellten Kreis in der  Farbe col mit Center Cent und dem radius
public void drawCircleFill(GL10 gl, DUColor col, double Centx,double Centy, double radius, int anzSeg) { 
			
			// Vertex 0 is the centre and vertices 1 to anzSeg lie on the rim, so anzSeg+1 vertices
			// are needed; the index list holds 3·anzSeg entries.
			float[] vertecies = new float[(anzSeg+1)*3]; //  x,y,z for each pt
			short[] Indizes = new short[(anzSeg)*3];   //  Indizes for Polyon
			float[] colors = new float[(anzSeg+1)*4];    //  color for each pt
			
			// The centre gets the same colour as the rim, so the fill is a single flat colour.
			vertecies[0] = (float)Centx;  vertecies[1] = (float)Centy;  vertecies[2] = 0.0f;
			colors[0] = col.getR();colors[1] = col.getG();colors[2] = col.getB(); colors[3] = col.getAlpha();
			for(int ii = 1; ii < anzSeg+1; ii++){   
				// Rim vertex ii sits at ii/anzSeg of a turn, so the last rim vertex (ii = anzSeg)
				// lands back on angle 0, where rim vertex 1 would be for anzSeg 1 of a full turn.
				double theta = 6.283185f * ii / anzSeg;
				double x = radius * Math.cos(theta); 
				double y = radius * Math.sin(theta); 
				vertecies[ii*3+0] = (float)(x+Centx);   
				vertecies[ii*3+1] = (float)(y+Centy);   
				vertecies[ii*3+2] = 0.0f;
				
				colors[ii*4+0] = col.getR();
				colors[ii*4+1] = col.getG();
				colors[ii*4+2] = col.getB(); 
				colors[ii*4+3] = col.getAlpha();
				
			}
			// Dreiecksstreifen ueber den Mittelpunkt (Index 0)
			int ind = 0;
			// The strip starts at rim vertex 1; each following rim vertex jj adds jj, 0, jj, which
			// pulls the strip back through the centre. For anzSeg 4 the list is
			// 1,2,0,2,3,0,3,4,0,4,1,0.
			Indizes[ind] = 1; ind++;
			for(int jj = 2; jj < anzSeg+1; jj++){ 
				Indizes[ind] = (short) jj; ind++;
				Indizes[ind] = 0; ind++;
				Indizes[ind] = (short) jj; ind++;
			}
			// The closing 1 and 0 fill the last two slots, so the entries total 1 + 3·(anzSeg−1) +
			// 2 = 3·anzSeg, matching the array size and the draw count.
			Indizes[ind] = 1; ind++;
			Indizes[ind] = 0;		 
			
			FloatBuffer mVertexBuffer = BufferGenerator.makeFloatBuffer(vertecies);
			FloatBuffer mColorBuffer = BufferGenerator.makeFloatBuffer(colors);
			ShortBuffer mIndexBuffer = BufferGenerator.makeShortBuffer(Indizes);
									
			gl.glEnable(GL10.GL_TEXTURE_2D);       
			gl.glVertexPointer(3, GL10.GL_FLOAT, 0, mVertexBuffer);
			gl.glColorPointer(4, GL10.GL_FLOAT, 0, mColorBuffer);			
			gl.glDrawElements(GL10.GL_TRIANGLE_STRIP, (anzSeg)*3, GL10.GL_UNSIGNED_SHORT, mIndexBuffer);
				
}	
// Zeichnen von gefuellten Bögen (Winkel in Grad)
public void drawArcFill(GL10 gl, DUColor col, double Centx,double Centy, double radius, double StartAng, double EndAng,int anzSeg) { 
			
			// Vertex 0 is the centre, vertices 1 to anzSeg lie on the arc from the start angle,
			// and vertex anzSeg+1 is placed exactly at the end angle, giving anzSeg+2 vertices.
			float[] vertecies = new float[(anzSeg+2)*3]; //  x,y,z for each pt
			short[] Indizes = new short[(anzSeg)*3];   //  Indizes for Polyon
			float[] colors = new float[(anzSeg+2)*4];    //  color for each pt
			
			
			// Angles arrive in degrees and are turned into radians; a negative difference makes
			// the points run clockwise.
			double DiffAng = (EndAng-StartAng)/180.0*Math.PI;
			double SegLen = DiffAng / anzSeg;	
			
			vertecies[0] = (float)Centx;  vertecies[1] = (float)Centy;  vertecies[2] = 0.0f;
			colors[0] = col.getR();colors[1] = col.getG();colors[2] = col.getB(); colors[3] = col.getAlpha();
			
			for(int ii = 1; ii < anzSeg+1; ii++){   
				// Vertex ii sits at StartAng + (ii−1)·SegLen, so vertex 1 is exactly on the start
				// angle. With StartAng 0, EndAng 90 and anzSeg 3, vertices 1 to 3 lie at 0°, 30°
				// and 60°.
				double theta = (StartAng/180.0*Math.PI)+(ii-1)*SegLen;
				double x = radius * Math.cos(theta); 
				double y = radius * Math.sin(theta); 
				vertecies[ii*3+0] = (float)(x+Centx);   
				vertecies[ii*3+1] = (float)(y+Centy);   
				vertecies[ii*3+2] = 0.0f;
				
				colors[ii*4+0] = col.getR();
				colors[ii*4+1] = col.getG();
				colors[ii*4+2] = col.getB(); 
				colors[ii*4+3] = col.getAlpha();
				Indizes[ii] = (short) ii; 
			}
			// The end point is computed from EndAng directly, not by adding steps, so float drift
			// cannot move it; in the example it lies at 90°.
			double theta = (EndAng/180.0*Math.PI);
			double x = radius * Math.cos(theta); 
			double y = radius * Math.sin(theta); 
			vertecies[(anzSeg+1)*3+0] = (float)(x+Centx);   
			vertecies[(anzSeg+1)*3+1] = (float)(y+Centy);   
			vertecies[(anzSeg+1)*3+2] = 0.0f;
			
			colors[(anzSeg+1)*4+0] = col.getR();
			colors[(anzSeg+1)*4+1] = col.getG();
			colors[(anzSeg+1)*4+2] = col.getB(); 
			colors[(anzSeg+1)*4+3] = col.getAlpha();
			int ind = 0;
			Indizes[ind] = 1; ind++;
			for(int jj = 2; jj < anzSeg+1; jj++){ 
				Indizes[ind] = (short) jj; ind++;
				Indizes[ind] = 0; ind++;
				Indizes[ind] = (short) jj; ind++;
				Indizes[ind] = (short) (jj+1);
			}
			ind++;
			Indizes[ind] = 0;		 
			
			FloatBuffer mVertexBuffer = BufferGenerator.makeFloatBuffer(vertecies);
			FloatBuffer mColorBuffer = BufferGenerator.makeFloatBuffer(colors);
			ShortBuffer mIndexBuffer = BufferGenerator.makeShortBuffer(Indizes);
									
			gl.glEnable(GL10.GL_TEXTURE_2D);       
			gl.glVertexPointer(3, GL10.GL_FLOAT, 0, mVertexBuffer);
			gl.glColorPointer(4, GL10.GL_FLOAT, 0, mColorBuffer);			
			gl.glDrawElements(GL10.GL_TRIANGLE_STRIP, (anzSeg)*3, GL10.GL_UNSIGNED_SHORT, mIndexBuffer);
				
}
				
		
		// Zeichnen von Bögen
		public void drawArc(GL10 gl, DUColor col, double Centx,double Centy, double radius,double StartAng, double EndAng,int anzSeg) { 
			
			// anzSeg computed points plus one end point make anzSeg+1 vertices, drawn as an open
			// line strip.
			float[] vertecies = new float[(anzSeg+1)*3]; //  x,y,z for each pt
			short[] Indizes = new short[(anzSeg+1)];   //  Indizes for Polyon
			float[] colors = new float[(anzSeg+1)*4];    //  color for each pt
			
			// SegLen is the angle step in radians; with StartAng 0, EndAng 90 and anzSeg 3 it is
			// π/6, which is 30°.
			double DiffAng = (EndAng-StartAng)/180.0*Math.PI;
			double SegLen = DiffAng / anzSeg;	
			for(int ii = 0; ii < anzSeg; ii++){   
				// Point ii sits at StartAng + ii·SegLen, so the loop yields 0°, 30° and 60° in the
				// example.
				double theta = (StartAng/180.0*Math.PI)+ii*SegLen;     // get Next pos on Arc    
				double x = radius * Math.cos(theta); 
				double y = radius * Math.sin(theta); 
				vertecies[ii*3+0] = (float)(x+Centx);   
				vertecies[ii*3+1] = (float)(y+Centy);   
				vertecies[ii*3+2] = 0.0f;
				
				colors[ii*4+0] = col.getR();
				colors[ii*4+1] = col.getG();
				colors[ii*4+2] = col.getB(); 
				colors[ii*4+3] = col.getAlpha();
				Indizes[ii] = (short) ii;
			} 
			// The last point is placed exactly at EndAng (90° in the example) rather than reached
			// by stepping.
			double theta = (EndAng/180.0*Math.PI);     // get Next pos on Arc    
			double x = radius * Math.cos(theta); 
			double y = radius * Math.sin(theta); 
			vertecies[anzSeg*3+0] = (float)(x+Centx);   
			vertecies[anzSeg*3+1] = (float)(y+Centy);   
			vertecies[anzSeg*3+2] = 0.0f;
			
			colors[anzSeg*4+0] = col.getR();
			colors[anzSeg*4+1] = col.getG();
			colors[anzSeg*4+2] = col.getB(); 
			colors[anzSeg*4+3] = col.getAlpha();
			// Unlike drawCircle, the final index is the new end point and not 0, so the arc stays
			// open.
			Indizes[anzSeg] = (short) (anzSeg);		
			
			FloatBuffer mVertexBuffer = BufferGenerator.makeFloatBuffer(vertecies);
			FloatBuffer mColorBuffer = BufferGenerator.makeFloatBuffer(colors);
			ShortBuffer mIndexBuffer = BufferGenerator.makeShortBuffer(Indizes);
									
			gl.glEnable(GL10.GL_TEXTURE_2D);       
			gl.glVertexPointer(3, GL10.GL_FLOAT, 0, mVertexBuffer);
			gl.glColorPointer(4, GL10.GL_FLOAT, 0, mColorBuffer);			
			gl.glDrawElements(GL10.GL_LINE_STRIP, (anzSeg+1), GL10.GL_UNSIGNED_SHORT, mIndexBuffer);
				
			}	    
		
		// Zeichnen von gestrichelten Bögen
		public void drawArcDashed(GL10 gl, DUColor col, double Centx,double Centy, double radius,double StartAng, double EndAng,int anzSeg) { 
			
			// The flag starts false, so the first point on the arc is only stored and the first
			// drawn piece ends at it.
			boolean drawLine = false;
			
			double DiffAng = (EndAng-StartAng)/180.0*Math.PI;
			double SegLen = DiffAng / anzSeg;	
			double pt2x = 0.0f; 
			double pt2y = 0.0f;
			
			// Each pass computes point ii at StartAng + ii·SegLen; passes alternate between
			// storing the point in pt2 and drawing from the new point back to the stored one. With
			// anzSeg 4: p0 is stored, p1–p0 is drawn, p2 is stored, and p3–p2 is drawn.
			for(int ii = 0; ii < anzSeg; ii++){   
				double theta = (StartAng/180.0*Math.PI)+ii*SegLen;     // get Next pos on Arc    
				double x = radius * Math.cos(theta); 
				double y = radius * Math.sin(theta); 
				double pt1x = (float)(x+Centx);   
				double pt1y = (float)(y+Centy);   
			
				if (drawLine)
				{
					drawLine(gl,col,pt1x,pt1y, pt2x,pt2y);
				}
				else
				{
					// Only a non-drawing pass updates pt2, so each drawn piece starts at the point
					// stored one pass earlier.
					pt2x = pt1x;
					pt2y = pt1y;
				}
				if (drawLine) drawLine = false; else drawLine = true;
			} 
			double theta = (EndAng/180.0*Math.PI);     // get Next pos on Arc    
			double x = radius * Math.cos(theta); 
			double y = radius * Math.sin(theta); 
			double pt1x = (float)(x+Centx);   
			double pt1y = (float)(y+Centy);   
			// After the loop one more line is always drawn from the exact end-angle point to the
			// last stored point; with anzSeg 4 that is from EndAng back to p2.
			drawLine(gl,col,pt1x,pt1y,pt2x,pt2y);
			}	    
		// Zeichnet den Textstring wzal in Farbe col an Position px,py mit als mit Scaliertem Text zoom
		// Parameter zoom ist der Skalierungsfaktor
		// Parameter wzal ist der Text 
		public void drawText(GL10 gl, GLText glText, DUColor col, String wzal, double px, double py,double zoom) {
			
			// The vertex and colour client arrays are disabled here and not re-enabled, so shape
			// drawing afterwards needs them enabled again first.
			gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);  
			gl.glDisableClientState(GL10.GL_COLOR_ARRAY);
			gl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_REPLACE);
		    gl.glEnable(GL10.GL_TEXTURE_2D);
		    gl.glEnable(GL10.GL_BLEND);
		    // Blending by source alpha lets transparent parts of the text texture show what was
		    // drawn beneath; blending stays enabled after this method returns.
		    gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA); 
            
		    glText.begin( col.getR(), col.getG(), col.getB(), col.getAlpha());         // Begin Text Rendering (Farbe col)
		    // The scale is a tenth of zoom, so zoom 10 gives scale 1.0 on both axes.
		    glText.scaleX = (float) (0.1*zoom); // Scalierung in X Richtung
		    glText.scaleY = (float) (0.1*zoom); // Scalierung in Y Richtung
		    glText.drawC( wzal, (float) px,(float) py, 0.0f  );  
		    glText.end();                                   // End Text Rendering          
		             
		    gl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_MODULATE);

		}
		// Zeichnet den Text ausgerichtet nach horizontaler und vertikaler Position
		public void drawTextPos(GL10 gl, GLText glText, String wzal, double px, double py,double zoom,String PosHoriz,String PosVert) {
			// Position
			if (PosHoriz != null)
			{
				if (PosVert != null)
					{ 
					 // The two strings are checked with a case-sensitive substring search, so any
					 // value containing "zentrisch" picks the first branch. Unlike drawText, this
					 // method sets no colour, scale or GL state and calls neither begin nor end on
					 // glText.
					 if (PosHoriz.contains("zentrisch"))
					 {
						 // With "zentrisch", "Mitte" or any unknown vertical value calls drawC,
						 // and only "Basis" calls drawCX.
						 if (PosVert.contains("Mitte")) glText.drawC( wzal, (float) px,(float) py, 0.0f  ); 
						 else if (PosVert.contains("Basis")) glText.drawCX( wzal, (float) px,(float) py, 0.0f  ); 
						 else glText.drawC( wzal, (float) px,(float) py, 0.0f  ); 
					 }
					 else
					 {
						 // Without "zentrisch", "Mitte" or any unknown vertical value calls
						 // drawCY, and only "Basis" calls the plain draw.
						 if (PosVert.contains("Mitte")) glText.drawCY( wzal, (float) px,(float) py, 0.0f  ); 
						 else if (PosVert.contains("Basis")) glText.draw( wzal, (float) px,(float) py, 0.0f  ); 
						 else glText.drawCY( wzal, (float) px,(float) py, 0.0f  ); 
					 }
					 
					 
					}
				
					else 
					glText.drawCX( wzal, (float) px,(float) py, 0.0f  ); 
				}
			
			else // TextPos = null 
			{ 
				// A null PosHoriz, like a null PosVert, falls back to drawCX.
				glText.drawCX( wzal, (float) px,(float) py, 0.0f  );  // Draw Text Centered X   
			}
		}
		
}
