% Stands in for the compiled zenvelor function, whose MATLAB source is not here: it hands its
% inputs back as its outputs.
function varargout = zenvelor(varargin)
  varargout = varargin;
end
