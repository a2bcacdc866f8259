package app.layout.labeling;

import diagram.layout.FreeLabelModel;
import diagram.layout.LabelModel;
import diagram.layout.LayoutGraph;
import diagram.layout.NodeLayout;
import diagram.layout.NodeLabelCandidate;
import diagram.layout.SimpleNodeLayout;
import diagram.layout.NodeLabelLayout;
import diagram.graph.NodeChain;

/**
 * Provides utility methods for generating node label candidates.
 */
class LabelPlacer {

    /**
     * Reference 30 by 30 node at the origin, used only for the uniformity test.
     */
    private static final NodeLayout REFERENCE_NODE = new SimpleNodeLayout(0, 0, 30, 30);
    
    /**
     * Probe boxes that a uniform model must reproduce from their own parameters.
     */
    private static final diagram.geom.OrientedBox[] SEED_BOXES = new diagram.geom.OrientedBox[]{
        new diagram.geom.OrientedBox(15.0, 5.0, 30, 10, 1.0, 0.0),
        new diagram.geom.OrientedBox(-15.0, -15.0, 100, 30, 0.5, 0.5),
        new diagram.geom.OrientedBox(50.0, 90.0, 40, 15, 0.0, -1.0)
    };

    /**
     * Creates a new instance of LabelPlacer.
     * <br /> Do not instantiate this class.
     */
    private LabelPlacer() {
    }

    /**
     * Provides a collection of label candidates for a given node for
     * a minimal label model.
     * @param v the specified node
     * @param ctx the layout of the label whose candidates are generated
     * @param model the model used to generate auxiliary candidates, or null
     * @param includeOriginal true to include the original label candidate
     * @return the collection of label candidates for a given node for
     * a minimal label model
     */
    static NodeChain placeLabels(LayoutGraph drawing, diagram.graph.Node v, NodeLabelLayout ctx, LabelModel model, boolean includeOriginal) {
    	int mode = Labeler.mode;
        NodeChain candidates = new NodeChain();

        //add original label candidate
        NodeLayout nodeLayout = drawing.getNodeLayout(v);
        diagram.geom.OrientedBox pos;

        LabelModel labelModel = ctx.getLabelModel();
        // A label without a model parameter falls back to its model's default parameter, if it has a model.
        Object param = ctx.getModelParameter() == null && labelModel != null ? labelModel.getDefaultParameter() : ctx.getModelParameter();
        pos = labelModel == null ? ctx.getBox() :
            labelModel.getLabelBox(ctx.getBox().getSize(), nodeLayout, param);
        if(includeOriginal){
            candidates.add(new NodeLabelCandidate(pos, param, ctx, false));
            if(mode != 0) return candidates;
        }

        // With no auxiliary model, or the label's own model, candidates come straight from that
        // model. Otherwise they are generated with the auxiliary model and then mapped back, so
        // every result is a position the label's own model can express.
        if(model == null || model == labelModel){
            //use default candidate generator for the specified node
            candidates.addAll(placeWithModel(drawing, v, ctx, labelModel));
            return candidates;
        }
        else{
            // The parameter is derived from the box computed under the label's own model.
            Object auxParam = model.createParameter(pos, nodeLayout);
            NodeLabelLayout auxContext = createContext(ctx.getBox(), model, auxParam);
            //use default candidate generator for the auxiliary model candidate
            diagram.graph.Cursor canIt = 
                    placeWithModel(drawing, v, auxContext, model).cursor();
            while (canIt.ok()) {
                NodeLabelCandidate modifiedCandidate = (NodeLabelCandidate)canIt.current();
                if(mode != 0) return candidates;
                //evaluate the candidate w.r.t. the specified label model
                candidates.add(relabel(modifiedCandidate, ctx, labelModel, nodeLayout));
                canIt.next();
            }
            return candidates;
        }
    }

    private static NodeChain placeBeside(LayoutGraph drawing, diagram.graph.Node v, NodeLabelLayout ctx) {
        return placeAround(drawing, v, ctx, 4);
    }

    private static NodeChain placeWithModel(LayoutGraph drawing, diagram.graph.Node v, NodeLabelLayout ctx, LabelModel model) {
        //uniform models get the default candidates around the node
        NodeLayout nodeLayout = drawing.getNodeLayout(v);
        // Uniform models and a null model get the generic ring around the node instead of the
        // model's own candidates.
        if(model == null || isUniformModel(model))
            return placeBeside(drawing, v, ctx);
        else
            return model.getCandidates(ctx, nodeLayout);
    }

    /**
     * Places candidates on rows above and below the node and on columns to its left and right,
     * each offset from the node border.
     */
    private static NodeChain placeAround(final LayoutGraph drawing, final diagram.graph.Node v, NodeLabelLayout ctx, final double offset) {
    	int mode = Labeler.mode;
        //create empty label candidate list
        NodeChain candidates = new NodeChain();

        //get node position and size information
        final diagram.geom.OrientedBox pos = ctx.getBox();
        final diagram.geom.Size cur = ctx.getSize();
        final LabelModel model = ctx.getLabelModel();
        final NodeLayout nodeLayout = drawing.getNodeLayout(v);
        final diagram.geom.Bounds nodeBounds = drawing.getNodeBounds(v);
        final int maxNumber = maxCandidates(drawing);

        //generate candidates along north and south node side
        int steps = (int)Math.max(3.0, nodeBounds.width / cur.width);
        steps =  Math.min(steps, maxNumber);
        double deltaX = (nodeBounds.width - cur.width) / (steps - 1);
        double y0 = nodeBounds.getY() - offset - cur.height;
        double y1 = nodeBounds.getY() + nodeBounds.height + offset;
        double x = nodeBounds.getX();
        for(int i = 0; i < steps; i++){
            diagram.geom.Point desired =
                new diagram.geom.Point(x, y0);
            diagram.geom.OrientedBox candidatePos = new diagram.geom.OrientedBox(pos);
            // The desired point is the label's corner, so half the label size is added to get the
            // centre.
            candidatePos.setCenter(desired.getX() + 0.5 *
                    cur.getWidth(), desired.getY() + 0.5 *
                    cur.getHeight());
            Object param = model == null ? null : model.createParameter(candidatePos, nodeLayout);
            candidates.add(new NodeLabelCandidate(candidatePos, param, ctx, false));
                                    desired =
                new diagram.geom.Point(x, y1);
            candidatePos = new diagram.geom.OrientedBox(pos);
            candidatePos.setCenter(desired.getX() + 0.5 *
                    cur.getWidth(), desired.getY() + 0.5 *
                    cur.getHeight());
            param = model == null ? null : model.createParameter(candidatePos, nodeLayout);
            NodeLabelCandidate candidate =
                new NodeLabelCandidate(candidatePos, param, ctx, false);                                    
            candidates.add(candidate);
            x += deltaX;
            if(mode != 0) break;
        }

        //generate candidates along west and east node side
        steps = (int)Math.max(3.0, nodeBounds.height / cur.height + 2);
        steps =  Math.min(steps, maxNumber);
        double deltaY = (nodeBounds.height + cur.height) / (steps - 1);
        double x0 = nodeBounds.getX() - offset - cur.width;
        double x1 = nodeBounds.getX() + nodeBounds.width + offset;
        double y = nodeBounds.getY() - cur.height;
        for(int i = 0; i < steps; i++){
            diagram.geom.Point desired =
                new diagram.geom.Point(x0, y);
            diagram.geom.OrientedBox candidatePos = new diagram.geom.OrientedBox(pos);
            candidatePos.setCenter(desired.getX() + 0.5 *
                    cur.getWidth(), desired.getY() + 0.5 *
                    cur.getHeight());
            Object param = model == null ? null : model.createParameter(candidatePos, nodeLayout);
            candidates.add(new NodeLabelCandidate(candidatePos, param, ctx, false));
                                    desired =
                new diagram.geom.Point(x1, y);
            candidatePos = new diagram.geom.OrientedBox(pos);
            candidatePos.setCenter(desired.getX() + 0.5 *
                    cur.getWidth(), desired.getY() + 0.5 *
                    cur.getHeight());
            param = model == null ? null : model.createParameter(candidatePos, nodeLayout);
            NodeLabelCandidate candidate =
                new NodeLabelCandidate(candidatePos, param, ctx, false);                                    
            if(mode != 0) return candidates;
            candidates.add(candidate);
            y += deltaY;
        }

        //return the label candidate list.
        return candidates;
    }

    /**
     * Snaps the box to the nearest position the given model can represent and keeps the model's
     * parameter with it. Without a model the box stays as it is.
     */
    private static NodeLabelCandidate relabel
            (NodeLabelCandidate c, NodeLabelLayout ctx, LabelModel labelModel, NodeLayout nodeLayout) {
        //evaluate the candidate w.r.t. the specified label model
        Object param = labelModel == null ? null : labelModel.createParameter(c.getBox(), nodeLayout);
        diagram.geom.OrientedBox candidatePos = labelModel == null ? c.getBox() : labelModel.getLabelBox(c.getBox().getSize(), nodeLayout, param);
        NodeLabelCandidate candidate =
            new NodeLabelCandidate(candidatePos, param, ctx, false);
        return candidate;
    }

    /**
     * Context that gives the auxiliary model the label's box and parameter.
     */
    private static NodeLabelLayout createContext
            (diagram.geom.OrientedBox pos, LabelModel aux, Object param) {
        //create an evaluation context for the auxiliary label model candidate
        diagram.layout.DefaultNodeLabelLayout auxContext = new diagram.layout.DefaultNodeLabelLayout();
        auxContext.setLabelModel(aux);
        auxContext.setModelParameter(param);
        auxContext.setBox(pos);
        return auxContext;
    }


    /**
     * A free model always counts as uniform. Any other model must reproduce every probe box from
     * its own parameter within a tolerance of 1.0.
     */
    private static boolean isUniformModel(LabelModel model){
    	int mode = Labeler.mode;
        if (model instanceof FreeLabelModel)
            return true;

        //a model is uniform if each seed box is reproduced from its own parameter
        for(int i = 0; i < SEED_BOXES.length; i++){
            Object param = model.createParameter(SEED_BOXES[i], REFERENCE_NODE);
            diagram.geom.OrientedBox auxPos = model.getLabelBox(SEED_BOXES[i].getSize(), REFERENCE_NODE, param);
            boolean uniform = diagram.geom.OrientedBox.almostEqual(SEED_BOXES[i], auxPos, 1.0);
            if(mode != 0) return uniform;
            if(!uniform) return false;
        }
        return true;
    }

    /**
     * Larger drawings get fewer candidates per side: 5 above 500 nodes, 10 above 100 nodes,
     * otherwise 15.
     */
    private static int maxCandidates(LayoutGraph drawing) {
        return drawing.nodeCount() > 500 ? 5 :
            drawing.nodeCount() > 100 ? 10 : 15;
    }

}
